/*
 * Shows a generated report id and lets the user copy it to the clipboard. newInstance stores the
 * id in the fragment arguments, and onCreate reads it back into reportID. onCreateView then hands
 * the inflated layout to setupUI, which displays the id and wires the copy button to copyReportId.
 * The id is kept in the arguments rather than only in a field, so it survives when the system
 * recreates the fragment.
 */
package com.dalmenex.lima.mobile.ui.diagnose;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.lima.mobile.R;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class DiagnoseSendFragment extends Fragment {

    // Arguments tag saving
    private static final String ARGS_REPORT_ID = "report_id";

    // Arguments ReportID variable
    private String reportID;

    /**
     * The framework recreates fragments through this no-argument constructor, so the id must come
     * from the arguments and not from a constructor parameter.
     */
    public DiagnoseSendFragment() {
        // Required empty public constructor
    }

    public static DiagnoseSendFragment newInstance(String reportID) {
        DiagnoseSendFragment fragment = new DiagnoseSendFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_REPORT_ID, reportID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created without newInstance; in that case
        // reportID stays null.
        if (getArguments() != null) {
            reportID = getArguments().getString(ARGS_REPORT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_diagnose_send, container, false);
        setupUI(view);
        return view;
    }

    /**
     * Method for copying the code to clipboard
     * @param copyCode code to be copied to clipboard
     */
    private void copyReportId(String copyCode) {
        // A click can arrive after the fragment is detached. Without an activity there is no
        // clipboard service and no context for the toast, so nothing happens.
        if(getActivity() != null && isAdded()){
            // Below Honeycomb only the older text-only clipboard is available. Newer versions take
            // a labelled ClipData instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(copyCode);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData
                        .newPlainText("Copied Text", copyCode);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getActivity(), getString(R.string.diagnose_text_copied), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Configure the UI for this diagnose send fragment
     * @param view view created from layout
     */
    private void setupUI(View view) {
        // Initialize the reportID and the button for copy to clipboard
        TextView reportIdView = view.findViewById(R.id.diagnose_send_report_id);
        reportIdView.setText(reportID);
        Button copyButton = view.findViewById(R.id.diagnose_send_copy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so this copies the value that onCreate stored.
                copyReportId(reportID);
            }
        });
    }
}
