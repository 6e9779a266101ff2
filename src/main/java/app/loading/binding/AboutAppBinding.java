/*
 * Binds the about-screen layout to typed fields for each child view the screen uses. inflate
 * builds the view tree and passes it to bind, which looks up each child by id in a fixed order and
 * builds the binding only when all of them are found. The first missing id aborts binding with a
 * NullPointerException naming that id's resource.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringLookup;
import com.app.mobile.ui.core.R;
import ui.widget.ContentPanelView;

public final class AboutAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appIcon;

    /**
     * A custom panel view, looked up in bind like the standard widgets.
     */
    @NonNull
    public final ContentPanelView titleAbout;

    @NonNull
    public final AppCompatTextView appNameText;

    @NonNull
    public final AppCompatTextView appVersionText;

    @NonNull
    public final AppCompatTextView icpRecordText;

    /**
     * Typed as plain View, so any widget under this id satisfies bind.
     */
    @NonNull
    public final View privacyAgreement;

    @NonNull
    public final View privacyAgreementLine;

    @NonNull
    public final View userAgreement;

    @NonNull
    public final View userAgreementLine;

    public AboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appIcon,
            @NonNull ContentPanelView titleAbout, @NonNull AppCompatTextView appNameText,
            @NonNull AppCompatTextView appVersionText, @NonNull AppCompatTextView icpRecordText,
            @NonNull View privacyAgreement, @NonNull View privacyAgreementLine,
            @NonNull View userAgreement, @NonNull View userAgreementLine) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.titleAbout = titleAbout;
        this.appNameText = appNameText;
        this.appVersionText = appVersionText;
        this.icpRecordText = icpRecordText;
        this.privacyAgreement = privacyAgreement;
        this.privacyAgreementLine = privacyAgreementLine;
        this.userAgreement = userAgreement;
        this.userAgreementLine = userAgreementLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static AboutAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局
     */
    @NonNull
    public static AboutAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from the parent without being
        // attached yet; attaching happens separately below.
        View root = inflater.inflate(R.layout.A254xxxAxx1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups always search the new tree under root.
        return bind(root);
    }

    /**
     * 将view与viewBinding绑定
     */
    @NonNull
    public static AboutAppBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a failed lookup it still names the view that was
        // missing.
        int id;
        // Every failed lookup leaves this block, either by a break or by falling past the nested
        // ifs, and reaches the error code below.
        missingId:
        {
            // Lookups go in a fixed order; if both icon and title are missing, only the icon's id
            // is reported.
            id = R.id.Djjj9j410Dj;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon != null) {
                id = R.id.IxIxx141x6x;
                ContentPanelView titleAbout = ViewBindings.findChildViewById(rootView, id);
                if (titleAbout != null) {
                    id = R.id.J244nnnJ9nn;
                    AppCompatTextView appNameText = ViewBindings.findChildViewById(rootView, id);
                    if (appNameText != null) {
                        id = R.id.J290ggJg1gg;
                        AppCompatTextView appVersionText = ViewBindings.findChildViewById(rootView, id);
                        if (appVersionText != null) {
                            id = R.id.J3rrr545Jrr;
                            AppCompatTextView icpRecordText = ViewBindings.findChildViewById(rootView, id);
                            if (icpRecordText != null) {
                                id = R.id.Nh9hhh841hN;
                                View privacyAgreement = ViewBindings.findChildViewById(rootView, id);
                                // From here the remaining lookups break out early instead of
                                // nesting, and reach the same error path.
                                if (privacyAgreement == null) {
                                    break missingId;
                                }
                                id = R.id.Ni4163iiiNi;
                                View privacyAgreementLine = ViewBindings.findChildViewById(rootView, id);
                                if (privacyAgreementLine == null) {
                                    break missingId;
                                }
                                id = R.id.NiiNi792ii5;
                                View userAgreement = ViewBindings.findChildViewById(rootView, id);
                                if (userAgreement == null) {
                                    break missingId;
                                }
                                id = R.id.Njj3jNjj865;
                                View userAgreementLine = ViewBindings.findChildViewById(rootView, id);
                                if (userAgreementLine == null) {
                                    break missingId;
                                }
                                // Reached only when all nine children were found, so every
                                // @NonNull field is set.
                                return new AboutAppBinding((ConstraintLayout) rootView, appIcon,
                                        titleAbout, appNameText, appVersionText, icpRecordText,
                                        privacyAgreement, privacyAgreementLine, userAgreement,
                                        userAgreementLine);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, such as package:id/name, so the message
        // says which view was missing.
        String missingId = rootView.getResources()
                .getResourceName(id);
        // The message is a decoded prefix followed by that resource name.
        throw new NullPointerException(StringLookup.decode("", "").concat(missingId));
    }
}
