package com.dalmenex.lima.mobile.ui.diagnose;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenex.lima.mobile.R;

/**
 * Fragment that show progress while report was generated and sent
 *
 */
public class DiagnoseFragment extends Fragment {

    // Progress status shown while diagnostic progress was active
    private TextView progressText;
    // Progress bar shown when the diagnose was exec
    private ProgressBar progressBar;

    /**
     * Becomes true in beginDiagnose and false in diagnoseSend or diagnoseError; it is not saved, so a restored
     * fragment starts as false.
     */
    private boolean isSendingDiagnose = false;

    /**
     * The FragmentManager re-creates the fragment through this constructor on restore, so it must
     * stay public and take no arguments.
     */
    public DiagnoseFragment() {
        // Required empty public constructor
    }

    public static DiagnoseFragment newInstance() {
        return new DiagnoseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diagnose, container, false);
        setupUI(view);
        return view;
    }

    /**
     * Method to show the progress when the diagnose starts
     */
    public void beginDiagnose() {
        // Mark the diagnose as being sent
        isSendingDiagnose = true;
        // Diagnose started, show diagnose progress
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Show on progress that the diagnose execution failed
     */
    public void diagnoseError() {
        // The progress bar is hidden and the text changes to the error message.
        progressBar.setVisibility(View.GONE);
        // The diagnose failed, set the diagnose sender off
        isSendingDiagnose = false;
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getString(R.string.diagnostic_error));
    }

    /**
     * Show on progress that the diagnose execution was success, and stop waiting, show the result of diagnose
     */
    public void diagnoseSend(String result) {
        // Like the other state methods, this uses views assigned in setupUI, so it must only be
        // called after onCreateView.
        progressBar.setVisibility(View.GONE);
        // The diagnose was sent, set the diagnose sender off
        isSendingDiagnose = false;
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(result);
    }

    /**
     * Method for determinate if this fragment was sending diagnose
     * @return true if was sending diagnose, false on not
     */
    public boolean isSendingDiagnose(){
        return isSendingDiagnose;
    }

    /**
     * Configure the UI for this diagnose fragment
     * @param view view created from layout
     */
    private void setupUI(View view) {
        // Initialize progress bar
        progressBar = view.findViewById(R.id.diagnose_progress);
        // Both views start hidden and appear only once beginDiagnose or a result arrives.
        progressText = view.findViewById(R.id.diagnose_progress_text);

        // Hide the progress for start the diagnostics
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
