package com.dalmenex.lima.mobile.ui.diagnose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.service.diagnose.CoreDiagnoseIntentService;
import com.dalmenex.lima.service.diagnose.DiagnosticEvent;
import com.dalmenex.lima.utils.Bus;
import com.dalmenex.lima.utils.RxBus;
import com.valrotor.core.utils.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Screen with two states: progress (DiagnoseFragment) and report generated (DiagnoseSendFragment);
 * reportGenerated and reportId survive recreation through the saved state.
 */
public class DiagnoseActivity extends AppCompatActivity {


    // RequestCode for diagnose email send dialog
    private static final int RESULT_SEND_MAIL=10;

    // TAG for DiagnoseFragment
    private static final String TAG_DIAGNOSE_FRAGMENT = "diagnose_fragment";

    // TAG for DiagnoseSendFragment
    private static final String TAG_DIAGNOSE_SEND_FRAGMENT = "diagnose_send_fragment";

    // Variable for storing the state determinate if the report was already generated
    private boolean reportGenerated = false;
    // Key for restore and save state, if the report was already generated
    private static final String REPORT_GENERATED_SAVED = "report_generated_saved";

    // Variable for storing the reportId
    private String reportId;
    // Key for restore and save state, the reportId
    private static final String REPORT_ID_SAVED = "report_id_saved";

    // App bus
    private Bus bus;
    // App scheduler provider
    private ISchedulerProvider schedulerProvider;
    // App network utils
    private NetworkUtils networkUtils;

    // Disposables cleared when the activity stops
    private CompositeDisposable compositeSubscription;

    // Activity toolbar
    private Toolbar toolbar;

    // DiagnoseFragment used for showing progress while diagnose report
    // is being generated
    // only is used in diagnose state mode
    private DiagnoseFragment diagnoseFragment;

    // Fragment showing the generated report id.
    // only is used when diagnose was already generated.
    private DiagnoseSendFragment diagnoseSendFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_diagnose);

        // Show the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Instantiate bus
        bus = DefaultLimaApplication.Companion.getInstance().getAppComponent().getBus();
        // Dependencies are read once from the app component and kept for the activity's lifetime.
        schedulerProvider = DefaultLimaApplication.Companion.getInstance().getAppComponent().getISchedulerProvider();
        networkUtils = DefaultLimaApplication.Companion.getInstance().getAppComponent().getNetworkUtils();
        compositeSubscription = new CompositeDisposable();

        // Subscription on the report generated event (15), which carries the reportId
        bus.subscribe(RxBus.DIAGNOSTIC_GENERATED, this, new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // Show on the body the result id, and start diagnose send state
                diagnoseFragment.diagnoseSend(((DiagnosticEvent) event).getDiagnosticUri());
                // The progress fragment is updated first, because diagnoseSent replaces it in the
                // container with the send fragment.
                diagnoseSent(((DiagnosticEvent) event).getDiagnosticUri());
            }
        });

        // Subscription on a diagnose error event (13)
        bus.subscribe(RxBus.DIAGNOSTIC_ERROR_GENERATE, this, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Show a failed message
                diagnoseFragment.diagnoseError();
            }
        });

        // Subscription on a diagnose error event (14)
        bus.subscribe(RxBus.DIAGNOSTIC_ERROR_SERVER, this, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Show a failed message
                diagnoseFragment.diagnoseError();
            }
        });


        // Default toolbar message to DiagnoseState
        setToolbarTitle(getString(R.string.diagnose_title));

        // Controls if is the first time the activity is started
        if(savedInstanceState == null){
            // On first start only, add the progress fragment under its tag so it can be found
            // again after recreation.
            diagnoseFragment = DiagnoseFragment.newInstance();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, diagnoseFragment, TAG_DIAGNOSE_FRAGMENT);
            transaction.commit();
        }else{
            // The activity was already started, so it's a recreation by state restoration
            reportGenerated = savedInstanceState.getBoolean(REPORT_GENERATED_SAVED);
            reportId = savedInstanceState.getString(REPORT_ID_SAVED);
            // Only the fragment of the current state is looked up and the other field stays null,
            // which is why the menu code checks diagnoseFragment for null.
            if(reportGenerated){
                // Change the activity state as reportGenerated and re-put into the layer
                // the SendedFragment
                diagnoseSendFragment = (DiagnoseSendFragment) getSupportFragmentManager().findFragmentByTag(TAG_DIAGNOSE_SEND_FRAGMENT);
            }else{
                // The FragmentManager restores its fragments itself, so the existing instance is
                // fetched by tag instead of adding a second one.
                diagnoseFragment = (DiagnoseFragment) getSupportFragmentManager().findFragmentByTag(TAG_DIAGNOSE_FRAGMENT);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Initialize the activity with last state and show in progress
        if(reportGenerated) {
            // Invalidate menu for hiding send result if the diagnose report was already generated
            supportInvalidateOptionsMenu();
            // onCreate always sets the diagnose title, so the report title has to be reapplied
            // here after a restore.
            setToolbarTitle(getString(R.string.diagnose_send_report_title));
        }

        // Show the back button if an action bar exists
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clear the disposables
        compositeSubscription.clear();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_diagnose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here
        switch (item.getItemId()){
            case R.id.diagnose_send:
                // Without a connection the service is not started and only a toast is shown; the
                // menu is still refreshed.
                if(networkUtils.isConnected()){
                    CoreDiagnoseIntentService.Companion.startActionDiagnose(this);
                    // Diagnose started, update UI on the DiagnoseFragment, if the ui still exists
                    if(diagnoseFragment != null)
                        diagnoseFragment.beginDiagnose();
                } else {
                    Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                }
                // Invalidate menu for hiding send result
                supportInvalidateOptionsMenu();
                // Breaking here returns the result of super.onOptionsItemSelected rather than
                // true.
                break;
            case android.R.id.home:
                // Up closes the screen and returns true so the click is not handled again.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hooks on preparation of the option menu, updating the state of the send item
     * @param menu menu to prepared before shown to user
     * @return whether the menu was was prepared by application
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Send button disabled while sending, hidden once the report was generated
        if(diagnoseFragment != null)
            menu.findItem(R.id.diagnose_send).setEnabled(!diagnoseFragment.isSendingDiagnose());
        // Enabled state follows the fragment's sending flag; visibility depends only on whether a
        // report exists.
        if(reportGenerated)
            menu.findItem(R.id.diagnose_send).setVisible(false);
        else
            menu.findItem(R.id.diagnose_send).setVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Saves the state of the diagnose activity
     * @param outState object for saving storage state
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save if the diagnose was generated or not, and the reportID if was generated
        outState.putBoolean(REPORT_GENERATED_SAVED, reportGenerated);
        // reportId is null until a report is generated; the Bundle stores the null and getString
        // returns it on restore.
        outState.putString(REPORT_ID_SAVED, reportId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when a new event passed by the bus
     * @param event DiagnosticEvent passed by event bus
     */
    public void onEvent(DiagnosticEvent event) {
        // Handles the same outcomes as the bus subscriptions in onCreate, keyed by the
        // DiagnosticEvent codes, which equal the bus ids.
        if(event.getCode() == DiagnosticEvent.Companion.getDIAGNOSTIC_GENERATED()) {
            // Send code was success, show share send result
            diagnoseFragment.diagnoseSend(event.getDiagnosticUri());
            diagnoseSent(event.getDiagnosticUri());
        } else if (event.getCode() == DiagnosticEvent.Companion.getDIAGNOSTIC_ERROR_GENERATE() || event.getCode() == DiagnosticEvent.Companion.getDIAGNOSTIC_ERROR_SERVER()) {
            // Send code error, or server code error, so show error send message
            diagnoseFragment.diagnoseError();
        }
    }

    /**
     * Show the UI for DiagnoseSendFragment
     * @param reportId reportID of the diagnose report
     */
    private void diagnoseSent(String reportId) {

        // Enable the home button on the actionbar
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Invalidate menu for hiding send result
        supportInvalidateOptionsMenu();

        // Save the state of the diagnose was generated successfully
        reportGenerated = true;
        // These two fields are what onSaveInstanceState writes, so they must be set before any
        // recreation can happen.
        this.reportId = reportId;

        // Change toolbar title to generated report success
        setToolbarTitle(getString(R.string.diagnose_send_report_title));

        // The report was generated, so show the UI for DiagnoseSendFragment,
        // Show that the state had change
        diagnoseSendFragment = DiagnoseSendFragment.newInstance(reportId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag must match TAG_DIAGNOSE_SEND_FRAGMENT, because onCreate looks the fragment up by
        // it when reportGenerated is restored as true.
        transaction.replace(R.id.fragment_container, diagnoseSendFragment, TAG_DIAGNOSE_SEND_FRAGMENT);
        transaction.commitAllowingStateLoss();

        // After the diagnose report was generate, show dialog to send the diagnose report, by mail
        Intent intentSend = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",getString(R.string.support_email), null));
        intentSend.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.diagnose_mail_subject, reportId));
        // ACTION_SENDTO with a mailto Uri limits the chooser to mail apps; both subject and body
        // use reportId as a format argument.
        intentSend.putExtra(Intent.EXTRA_TEXT, getString(R.string.diagnose_mail_body, reportId));
        // The chooser is started with RESULT_SEND_MAIL as its request code.
        startActivityForResult(Intent.createChooser(intentSend, getString(R.string.diagnose_mail_dialog_title)), RESULT_SEND_MAIL);
    }

    /**
     * Change the toolbar title to a new given title
     * @param title new toolbar title
     */
    private void setToolbarTitle(String title){
        // Both the toolbar and the action bar get the title, since getSupportActionBar may return
        // null.
        toolbar.setTitle(title);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
