/*
 * Shows a dialog of eight text fields with the customer details of one project, prefilled from the
 * stored ProjectModel. onCreate reads the project id and a focus hint from the arguments.
 * onCreateView then inflates the layout, sets input types, loads the project and fills the fields,
 * so the arguments must be set before the dialog is shown. Every field sends its editor actions to
 * onEditorAction, and both navigation buttons close the dialog. On phones onStart stretches the
 * dialog to the full window, while tablets keep the themed size.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

import app.util.AndroidUtils;
import app.util.WallMeasurementUtils;

public class ClientInfoDialogFragment extends DialogFragment implements TextView.OnEditorActionListener {

    public static final int DEFAULT_EDIT_INFO = 0;
    public String projectUuid;
    /**
     * Holds a view id taken from the arguments; onCreateView compares it with the address, phone
     * and email view ids to choose which field gets focus first.
     */
    public int editInfo;
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText companyNameField;
    public EditText streetNameField;
    public EditText cityField;
    public EditText postalCodeField;
    public EditText emailField;
    public EditText telephoneField;
    public View rootView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets and phones use different dialog themes, and onStart uses the same check to
        // decide whether to go full screen.
        if (AndroidUtils.isTablet(requireActivity())) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);
        }

        final Bundle arguments = getArguments();
        // Without arguments, editInfo stays 0, which matches no resource id below, so the first
        // name field gets focus; projectUuid stays null.
        if (arguments != null) {
            editInfo = arguments.getInt("EXTRA_EDIT_INFO");
            projectUuid = arguments.getString("mProjectUUID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_dialog_client_info, container, false);
        // The window shrinks when the soft keyboard opens, instead of being covered by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        firstNameField = rootView.findViewById(R.id.tf_first_name);
        lastNameField = rootView.findViewById(R.id.tf_last_name);
        companyNameField = rootView.findViewById(R.id.tf_company_name);
        streetNameField = rootView.findViewById(R.id.tf_street_name);
        cityField = rootView.findViewById(R.id.tf_city);
        postalCodeField = rootView.findViewById(R.id.tf_postal_code);
        emailField = rootView.findViewById(R.id.tf_email);
        telephoneField = rootView.findViewById(R.id.tf_telephone);

        // Name and address fields capitalise each word, and email uses the email-address
        // variation. The telephone field keeps whatever input type the layout gives it.
        firstNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        lastNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        companyNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        streetNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        cityField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        postalCodeField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // add text views to editor listener
        firstNameField.setOnEditorActionListener(this);
        lastNameField.setOnEditorActionListener(this);
        companyNameField.setOnEditorActionListener(this);
        streetNameField.setOnEditorActionListener(this);
        cityField.setOnEditorActionListener(this);
        postalCodeField.setOnEditorActionListener(this);
        emailField.setOnEditorActionListener(this);
        telephoneField.setOnEditorActionListener(this);

        final MeonNavigationBar navigationBar = rootView.findViewById(R.id.navigationBar);
        // The start button only dismisses; the end button also hides the keyboard, which onDismiss
        // hides again in either case.
        navigationBar.setOnStartButtonClickListener(v -> dismiss());
        navigationBar.setOnEndButtonClickListener(v -> {
            getDialog().dismiss();
            WallMeasurementUtils.hideKeyboard(getView());
        });

        switch (editInfo) {
            case R.id.textView_clientaddress:
                streetNameField.requestFocus();
                break;
            case R.id.textView_clientphone:
                telephoneField.requestFocus();
                break;
            case R.id.textView_clientemail:
                emailField.requestFocus();
                break;
            default:
                firstNameField.requestFocus();
                break;

        }

        // blockingGet waits for the project load on the calling thread, so the fields are filled
        // before the view is returned. A null model, or a project without customer data, leaves
        // the fields as inflated.
        final ProjectModel model = ProjectModel.getAsync(projectUuid).blockingGet();
        if (model != null && model.getProjectCustomerModel() != null) {
            firstNameField.setText(model.getProjectCustomerModel().getFirstName());
            lastNameField.setText(model.getProjectCustomerModel().getLastName());
            companyNameField.setText(model.getProjectCustomerModel().getCompanyName());
            streetNameField.setText(model.getProjectCustomerModel().getStreet());
            cityField.setText(model.getProjectCustomerModel().getCity());
            postalCodeField.setText(model.getProjectCustomerModel().getPostalCode());
            emailField.setText(model.getProjectCustomerModel().getEmailAddress());
            telephoneField.setText(model.getProjectCustomerModel().getTelephoneNumber());
        }
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // Any dismissal, including a back press or an outside tap, passes through here, so the
        // keyboard is hidden before the superclass finishes dismissing.
        WallMeasurementUtils.hideKeyboard(getView());
        super.onDismiss(dialog);
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // The done action is consumed after the keyboard is toggled. Other actions return false,
        // so the field's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            WallMeasurementUtils.toggleKeyboard(requireActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // On phones the window matches its parent in both directions; getDialog can be null when
        // the fragment is not shown as a dialog.
        if (dialog != null && !AndroidUtils.isTablet(requireActivity())) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
