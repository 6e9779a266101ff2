/*
 * Binds the wallet withdrawal layout to typed fields for each child view the screen needs:
 * buttons, icons, text, progress widgets, an animation and a record list. inflate builds the view
 * tree and hands it to bind, which finds each child by id in a fixed order. The binding is built
 * only when all eighteen children are found; the first missing one stops binding with a
 * NullPointerException that names its resource.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.text2.StringLookup;
import com.airbnb.lottie.LottieAnimationView;
import com.app.mobile.ui.core.R;
import ui.widget.CustomFontTextView;
import ui.widget.ProgressTextView;

public final class WalletWithdrawBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnWithdrawal;

    @NonNull
    public final ImageView satisfyIcon;

    @NonNull
    public final AppCompatImageView walletBackIcon;

    @NonNull
    public final AppCompatImageView subTitleIcon;

    @NonNull
    public final AppCompatTextView withdrawRecordLayer;

    @NonNull
    public final AppCompatTextView withdrawRuleLayer;

    @NonNull
    public final LinearLayout allWithdrawLayout;

    @NonNull
    public final LinearLayout satisfyLayout;

    /**
     * A Lottie animation view, bound like the framework widgets and not started here.
     */
    @NonNull
    public final LottieAnimationView progressAnimation;

    @NonNull
    public final ProgressBar withdrawProgress;

    /**
     * Only the RecyclerView is bound here; adapter and layout manager are set elsewhere.
     */
    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final TextView allWithdrawText;

    @NonNull
    public final AppCompatTextView drawWechatText;

    /**
     * Custom text views from ui.widget must exist under their ids with these exact types.
     */
    @NonNull
    public final ProgressTextView progressText;

    @NonNull
    public final TextView satisfyText;

    @NonNull
    public final CustomFontTextView cashText;

    @NonNull
    public final AppCompatTextView cashUnitText;

    @NonNull
    public final AppCompatTextView subTitleText;

    public WalletWithdrawBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView btnWithdrawal, @NonNull ImageView satisfyIcon,
            @NonNull AppCompatImageView walletBackIcon, @NonNull AppCompatImageView subTitleIcon,
            @NonNull AppCompatTextView withdrawRecordLayer,
            @NonNull AppCompatTextView withdrawRuleLayer, @NonNull LinearLayout allWithdrawLayout,
            @NonNull LinearLayout satisfyLayout, @NonNull LottieAnimationView progressAnimation,
            @NonNull ProgressBar withdrawProgress, @NonNull RecyclerView recordList,
            @NonNull TextView allWithdrawText, @NonNull AppCompatTextView drawWechatText,
            @NonNull ProgressTextView progressText, @NonNull TextView satisfyText,
            @NonNull CustomFontTextView cashText, @NonNull AppCompatTextView cashUnitText,
            @NonNull AppCompatTextView subTitleText) {
        this.rootView = rootView;
        this.btnWithdrawal = btnWithdrawal;
        this.satisfyIcon = satisfyIcon;
        this.walletBackIcon = walletBackIcon;
        this.subTitleIcon = subTitleIcon;
        this.withdrawRecordLayer = withdrawRecordLayer;
        this.withdrawRuleLayer = withdrawRuleLayer;
        this.allWithdrawLayout = allWithdrawLayout;
        this.satisfyLayout = satisfyLayout;
        this.progressAnimation = progressAnimation;
        this.withdrawProgress = withdrawProgress;
        this.recordList = recordList;
        this.allWithdrawText = allWithdrawText;
        this.drawWechatText = drawWechatText;
        this.progressText = progressText;
        this.satisfyText = satisfyText;
        this.cashText = cashText;
        this.cashUnitText = cashUnitText;
        this.subTitleText = subTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, returned as FrameLayout so callers can use it without casting.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no container layout params until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局
     */
    @NonNull
    public static WalletWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it supplies layout params without attaching; the
        // explicit addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.A3549hhhAhh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding always runs on the new root, attached or not, so lookups search only the
        // inflated tree.
        return bind(root);
    }

    /**
     * 将view与viewBinding绑定
     */
    @NonNull
    public static WalletWithdrawBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it still holds the missing view's id.
        int id;
        // Any null lookup falls out of the nested ifs to the end of this labeled block, where the
        // error is raised.
        missingId:
        {
            // Lookups run in declaration order, and only the first missing view is reported; if
            // both the withdraw button and satisfy icon are missing, only the button's id appears.
            id = R.id.C1eeCeee464;
            AppCompatImageView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawal != null) {
                id = R.id.G642h6hhhhG;
                ImageView satisfyIcon = ViewBindings.findChildViewById(rootView, id);
                if (satisfyIcon != null) {
                    id = R.id.GGddd6dd486;
                    AppCompatImageView walletBackIcon = ViewBindings.findChildViewById(rootView, id);
                    if (walletBackIcon != null) {
                        id = R.id.GaGa4103aaa;
                        AppCompatImageView subTitleIcon = ViewBindings.findChildViewById(rootView, id);
                        if (subTitleIcon != null) {
                            id = R.id.Hk9041kkHkk;
                            AppCompatTextView withdrawRecordLayer = ViewBindings.findChildViewById(rootView, id);
                            if (withdrawRecordLayer != null) {
                                id = R.id.HkkH6543kkk;
                                AppCompatTextView withdrawRuleLayer = ViewBindings.findChildViewById(rootView, id);
                                if (withdrawRuleLayer != null) {
                                    id = R.id.Hqq1qHqq453;
                                    LinearLayout allWithdrawLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (allWithdrawLayout != null) {
                                        id = R.id.HtHttt3t527;
                                        LinearLayout satisfyLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (satisfyLayout != null) {
                                            id = R.id.I554rrIrr9r;
                                            LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
                                            if (progressAnimation != null) {
                                                id = R.id.Ic3Icccc344;
                                                // A plain ProgressBar; the animation view above and
                                                // the progress text below are separate widgets with
                                                // their own ids.
                                                ProgressBar withdrawProgress = ViewBindings.findChildViewById(rootView, id);
                                                if (withdrawProgress != null) {
                                                    id = R.id.Iiii3i97Ii;
                                                    RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
                                                    if (recordList != null) {
                                                        id = R.id.J5xxx396Jxx;
                                                        TextView allWithdrawText = ViewBindings.findChildViewById(rootView, id);
                                                        if (allWithdrawText != null) {
                                                            id = R.id.Jpp698Jppp1;
                                                            AppCompatTextView drawWechatText = ViewBindings.findChildViewById(rootView, id);
                                                            if (drawWechatText != null) {
                                                                id = R.id.L3nnnLn495n;
                                                                ProgressTextView progressText = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressText != null) {
                                                                    id = R.id.L709y1yyLyy;
                                                                    TextView satisfyText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (satisfyText != null) {
                                                                        id = R.id.Lj6jL180jjj;
                                                                        CustomFontTextView cashText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (cashText != null) {
                                                                            id = R.id.Lkk394kk5Lk;
                                                                            AppCompatTextView cashUnitText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (cashUnitText != null) {
                                                                                id = R.id.LmL3835mmmm;
                                                                                AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (subTitleText != null) {
                                                                                    // Reached only after all eighteen lookups succeed,
                                                                                    // so every @NonNull field holds a real view.
                                                                                    return new WalletWithdrawBinding((FrameLayout) rootView, btnWithdrawal,
                                                                                            satisfyIcon, walletBackIcon, subTitleIcon,
                                                                                            withdrawRecordLayer, withdrawRuleLayer, allWithdrawLayout,
                                                                                            satisfyLayout, progressAnimation, withdrawProgress,
                                                                                            recordList, allWithdrawText, drawWechatText, progressText,
                                                                                            satisfyText, cashText, cashUnitText, subTitleText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed id to its resource name, in the form package:type/entry, for a
        // readable error.
        String missingId = rootView.getResources()
                .getResourceName(id);
        // Throws with the decoded prefix plus the resource name; bind never returns null.
        throw new NullPointerException(StringLookup.decode("", "").concat(missingId));
    }
}
