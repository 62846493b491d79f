/*
 * Binds the views of the dialog_read_style layout to typed final fields so callers reach each
 * child without repeated lookups. Callers get an instance through inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up every required child by id in a fixed order. It either builds the
 * binding with all of them or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and it is exposed both through getRoot and as cslContainer.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;
import com.lihang.ShadowLayout;

/**
 * Every field is assigned once in the private constructor. Only bind calls that constructor, and
 * only after checking each view for null, so every public field is non-null for the life of the
 * instance.
 */
public final class DialogReadStyleBinding implements ViewBinding {
    /**
     * The top view of the inflated layout, kept private and returned by getRoot so the view tree
     * has a single entry point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind casts the root view itself, so this is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout cslContainer;

    /**
     * This field and each field below holds the child whose R.id entry has the same name. Renaming
     * an id in the layout XML changes the R.id constant that bind looks up.
     */
    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivAddBookShelf;

    @NonNull
    public final ImageView ivAfterChapter;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBeforeChapter;

    @NonNull
    public final ImageView ivIsCanListenToBook;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivNightModel;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSub;

    @NonNull
    public final LinearLayout llAddBookShelf;

    @NonNull
    public final LinearLayout llAfterChapter;

    @NonNull
    public final LinearLayout llAnim;

    @NonNull
    public final LinearLayout llBeforeChapter;

    @NonNull
    public final LinearLayout llBottomBtnMask;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llNightModel;

    @NonNull
    public final LinearLayout llReplaceChapterMask;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llSettingMask;

    @NonNull
    public final LinearLayout llStyleChild;

    @NonNull
    public final LinearLayout llStyleMask;

    @NonNull
    public final LinearLayout llTextAddSub;

    /**
     * The radio buttons are bound as separate fields alongside rgAnim and rgStyle, and bind checks
     * each one, so a button removed from the layout makes bind throw rather than leave a null
     * field.
     */
    @NonNull
    public final RadioButton rbCover;

    @NonNull
    public final RadioButton rbGreen;

    @NonNull
    public final RadioButton rbNoAnim;

    @NonNull
    public final RadioButton rbPink;

    @NonNull
    public final RadioButton rbPopular;

    @NonNull
    public final RadioButton rbSimulation;

    @NonNull
    public final RadioButton rbSlide;

    @NonNull
    public final RadioButton rbWhite;

    @NonNull
    public final RadioButton rbYellow;

    @NonNull
    public final RadioGroup rgAnim;

    @NonNull
    public final RadioGroup rgStyle;

    /**
     * ShadowLayout comes from the com.lihang library. The generic result of findChildViewById is
     * cast on assignment, so a view with this id but another class throws ClassCastException
     * rather than being treated as missing.
     */
    @NonNull
    public final ShadowLayout slSettingMask;

    @NonNull
    public final ShadowLayout slTopMask;

    /**
     * SadaTextView is the app's own view class. bind assigns these like the stock widgets, so the
     * layout must declare these ids with that class or a subclass.
     */
    @NonNull
    public final SadaTextView tvAddBookShelf;

    @NonNull
    public final SadaTextView tvAfterChapter;

    @NonNull
    public final SadaTextView tvAnim;

    @NonNull
    public final SadaTextView tvBeforeChapter;

    @NonNull
    public final SadaTextView tvBg;

    @NonNull
    public final SadaTextView tvContentTextSizeNum;

    @NonNull
    public final SadaTextView tvMenu;

    @NonNull
    public final SadaTextView tvNightModel;

    @NonNull
    public final SadaTextView tvSetting;

    @NonNull
    public final SadaTextView tvTxtNum;

    /**
     * Takes the views in the order the fields are declared, and bind passes them by position.
     * Adding a view means adding a parameter here and an argument at the same position in bind.
     */
    private DialogReadStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivAdd,
            @NonNull ImageView ivAddBookShelf, @NonNull ImageView ivAfterChapter,
            @NonNull ImageView ivBack, @NonNull ImageView ivBeforeChapter,
            @NonNull ImageView ivIsCanListenToBook, @NonNull ImageView ivMenu,
            @NonNull ImageView ivNightModel, @NonNull ImageView ivSetting, @NonNull ImageView ivSub,
            @NonNull LinearLayout llAddBookShelf, @NonNull LinearLayout llAfterChapter,
            @NonNull LinearLayout llAnim, @NonNull LinearLayout llBeforeChapter,
            @NonNull LinearLayout llBottomBtnMask, @NonNull LinearLayout llMenu,
            @NonNull LinearLayout llNightModel, @NonNull LinearLayout llReplaceChapterMask,
            @NonNull LinearLayout llSetting, @NonNull LinearLayout llSettingMask,
            @NonNull LinearLayout llStyleChild, @NonNull LinearLayout llStyleMask,
            @NonNull LinearLayout llTextAddSub, @NonNull RadioButton rbCover,
            @NonNull RadioButton rbGreen, @NonNull RadioButton rbNoAnim,
            @NonNull RadioButton rbPink, @NonNull RadioButton rbPopular,
            @NonNull RadioButton rbSimulation, @NonNull RadioButton rbSlide,
            @NonNull RadioButton rbWhite, @NonNull RadioButton rbYellow, @NonNull RadioGroup rgAnim,
            @NonNull RadioGroup rgStyle, @NonNull ShadowLayout slSettingMask,
            @NonNull ShadowLayout slTopMask, @NonNull SadaTextView tvAddBookShelf,
            @NonNull SadaTextView tvAfterChapter, @NonNull SadaTextView tvAnim,
            @NonNull SadaTextView tvBeforeChapter, @NonNull SadaTextView tvBg,
            @NonNull SadaTextView tvContentTextSizeNum, @NonNull SadaTextView tvMenu,
            @NonNull SadaTextView tvNightModel, @NonNull SadaTextView tvSetting,
            @NonNull SadaTextView tvTxtNum) {
        this.rootView = rootView;
        this.cslContainer = cslContainer;
        this.ivAdd = ivAdd;
        this.ivAddBookShelf = ivAddBookShelf;
        this.ivAfterChapter = ivAfterChapter;
        this.ivBack = ivBack;
        this.ivBeforeChapter = ivBeforeChapter;
        this.ivIsCanListenToBook = ivIsCanListenToBook;
        this.ivMenu = ivMenu;
        this.ivNightModel = ivNightModel;
        this.ivSetting = ivSetting;
        this.ivSub = ivSub;
        this.llAddBookShelf = llAddBookShelf;
        this.llAfterChapter = llAfterChapter;
        this.llAnim = llAnim;
        this.llBeforeChapter = llBeforeChapter;
        this.llBottomBtnMask = llBottomBtnMask;
        this.llMenu = llMenu;
        this.llNightModel = llNightModel;
        this.llReplaceChapterMask = llReplaceChapterMask;
        this.llSetting = llSetting;
        this.llSettingMask = llSettingMask;
        this.llStyleChild = llStyleChild;
        this.llStyleMask = llStyleMask;
        this.llTextAddSub = llTextAddSub;
        this.rbCover = rbCover;
        this.rbGreen = rbGreen;
        this.rbNoAnim = rbNoAnim;
        this.rbPink = rbPink;
        this.rbPopular = rbPopular;
        this.rbSimulation = rbSimulation;
        this.rbSlide = rbSlide;
        this.rbWhite = rbWhite;
        this.rbYellow = rbYellow;
        this.rgAnim = rgAnim;
        this.rgStyle = rgStyle;
        this.slSettingMask = slSettingMask;
        this.slTopMask = slTopMask;
        this.tvAddBookShelf = tvAddBookShelf;
        this.tvAfterChapter = tvAfterChapter;
        this.tvAnim = tvAnim;
        this.tvBeforeChapter = tvBeforeChapter;
        this.tvBg = tvBg;
        this.tvContentTextSizeNum = tvContentTextSizeNum;
        this.tvMenu = tvMenu;
        this.tvNightModel = tvNightModel;
        this.tvSetting = tvSetting;
        this.tvTxtNum = tvTxtNum;
    }

    /**
     * Implements ViewBinding with a covariant ConstraintLayout return type, so callers need no
     * cast to use ConstraintLayout methods on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Without a container the inflater builds no LayoutParams, so the
     * root's layout_ attributes are not applied until the view is added somewhere.
     */
    @NonNull
    public static DialogReadStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because the view is then
     * added with parent.addView.
     */
    @NonNull
    public static DialogReadStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater create LayoutParams
        // suited to parent while the attach step is left to the check below. The returned view is
        // always the layout's root, never parent.
        View root = inflater.inflate(R.layout.dialog_read_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the id lookups, so both inflate paths end with the same checks and the
        // same exception when a view is missing.
        return bind(root);
    }

    /**
     * Accepts any view whose tree comes from dialog_read_style. rootView must be a
     * ConstraintLayout, or the first cast throws ClassCastException before any lookup is made.
     */
    @NonNull
    public static DialogReadStyleBinding bind(@NonNull View rootView) {
        // The first child view that is not found breaks out with its id for the error message.
        int id;
        // Example: if ivAdd and ivAddBookShelf exist but ivAfterChapter does not, the block exits
        // with id equal to R.id.ivAfterChapter. The later lookups never run, and the constructor
        // is never reached.
        missingId: {
            // The root is reused as cslContainer, so no lookup happens here, and cslContainer can
            // never be the id reported as missing.
            ConstraintLayout cslContainer = (ConstraintLayout) rootView;

            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when none has the id. The result is cast to the variable's type, so a
            // view of another class throws ClassCastException instead of breaking out.
            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivAddBookShelf;
            ImageView ivAddBookShelf = ViewBindings.findChildViewById(rootView, id);
            if (ivAddBookShelf == null) {
                break missingId;
            }

            id = R.id.ivAfterChapter;
            ImageView ivAfterChapter = ViewBindings.findChildViewById(rootView, id);
            if (ivAfterChapter == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBeforeChapter;
            ImageView ivBeforeChapter = ViewBindings.findChildViewById(rootView, id);
            if (ivBeforeChapter == null) {
                break missingId;
            }

            id = R.id.ivIsCanListenToBook;
            ImageView ivIsCanListenToBook = ViewBindings.findChildViewById(rootView, id);
            if (ivIsCanListenToBook == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.ivNightModel;
            ImageView ivNightModel = ViewBindings.findChildViewById(rootView, id);
            if (ivNightModel == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ivSub;
            ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
            if (ivSub == null) {
                break missingId;
            }

            id = R.id.llAddBookShelf;
            LinearLayout llAddBookShelf = ViewBindings.findChildViewById(rootView, id);
            if (llAddBookShelf == null) {
                break missingId;
            }

            id = R.id.llAfterChapter;
            LinearLayout llAfterChapter = ViewBindings.findChildViewById(rootView, id);
            if (llAfterChapter == null) {
                break missingId;
            }

            id = R.id.llAnim;
            LinearLayout llAnim = ViewBindings.findChildViewById(rootView, id);
            if (llAnim == null) {
                break missingId;
            }

            id = R.id.llBeforeChapter;
            LinearLayout llBeforeChapter = ViewBindings.findChildViewById(rootView, id);
            if (llBeforeChapter == null) {
                break missingId;
            }

            id = R.id.llBottomBtnMask;
            LinearLayout llBottomBtnMask = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBtnMask == null) {
                break missingId;
            }

            id = R.id.llMenu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.llNightModel;
            LinearLayout llNightModel = ViewBindings.findChildViewById(rootView, id);
            if (llNightModel == null) {
                break missingId;
            }

            id = R.id.llReplaceChapterMask;
            LinearLayout llReplaceChapterMask = ViewBindings.findChildViewById(rootView, id);
            if (llReplaceChapterMask == null) {
                break missingId;
            }

            id = R.id.llSetting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.llSettingMask;
            LinearLayout llSettingMask = ViewBindings.findChildViewById(rootView, id);
            if (llSettingMask == null) {
                break missingId;
            }

            id = R.id.llStyleChild;
            LinearLayout llStyleChild = ViewBindings.findChildViewById(rootView, id);
            if (llStyleChild == null) {
                break missingId;
            }

            id = R.id.llStyleMask;
            LinearLayout llStyleMask = ViewBindings.findChildViewById(rootView, id);
            if (llStyleMask == null) {
                break missingId;
            }

            id = R.id.llTextAddSub;
            LinearLayout llTextAddSub = ViewBindings.findChildViewById(rootView, id);
            if (llTextAddSub == null) {
                break missingId;
            }

            // The lookup order only decides which id is reported when several views are missing.
            // Moving a block changes the message, not the outcome.
            id = R.id.rbCover;
            RadioButton rbCover = ViewBindings.findChildViewById(rootView, id);
            if (rbCover == null) {
                break missingId;
            }

            id = R.id.rbGreen;
            RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
            if (rbGreen == null) {
                break missingId;
            }

            id = R.id.rbNoAnim;
            RadioButton rbNoAnim = ViewBindings.findChildViewById(rootView, id);
            if (rbNoAnim == null) {
                break missingId;
            }

            id = R.id.rbPink;
            RadioButton rbPink = ViewBindings.findChildViewById(rootView, id);
            if (rbPink == null) {
                break missingId;
            }

            id = R.id.rbPopular;
            RadioButton rbPopular = ViewBindings.findChildViewById(rootView, id);
            if (rbPopular == null) {
                break missingId;
            }

            id = R.id.rbSimulation;
            RadioButton rbSimulation = ViewBindings.findChildViewById(rootView, id);
            if (rbSimulation == null) {
                break missingId;
            }

            id = R.id.rbSlide;
            RadioButton rbSlide = ViewBindings.findChildViewById(rootView, id);
            if (rbSlide == null) {
                break missingId;
            }

            id = R.id.rbWhite;
            RadioButton rbWhite = ViewBindings.findChildViewById(rootView, id);
            if (rbWhite == null) {
                break missingId;
            }

            id = R.id.rbYellow;
            RadioButton rbYellow = ViewBindings.findChildViewById(rootView, id);
            if (rbYellow == null) {
                break missingId;
            }

            id = R.id.rgAnim;
            RadioGroup rgAnim = ViewBindings.findChildViewById(rootView, id);
            if (rgAnim == null) {
                break missingId;
            }

            id = R.id.rgStyle;
            RadioGroup rgStyle = ViewBindings.findChildViewById(rootView, id);
            if (rgStyle == null) {
                break missingId;
            }

            id = R.id.slSettingMask;
            ShadowLayout slSettingMask = ViewBindings.findChildViewById(rootView, id);
            if (slSettingMask == null) {
                break missingId;
            }

            id = R.id.slTopMask;
            ShadowLayout slTopMask = ViewBindings.findChildViewById(rootView, id);
            if (slTopMask == null) {
                break missingId;
            }

            id = R.id.tvAddBookShelf;
            SadaTextView tvAddBookShelf = ViewBindings.findChildViewById(rootView, id);
            if (tvAddBookShelf == null) {
                break missingId;
            }

            id = R.id.tvAfterChapter;
            SadaTextView tvAfterChapter = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterChapter == null) {
                break missingId;
            }

            id = R.id.tvAnim;
            SadaTextView tvAnim = ViewBindings.findChildViewById(rootView, id);
            if (tvAnim == null) {
                break missingId;
            }

            id = R.id.tvBeforeChapter;
            SadaTextView tvBeforeChapter = ViewBindings.findChildViewById(rootView, id);
            if (tvBeforeChapter == null) {
                break missingId;
            }

            id = R.id.tvBg;
            SadaTextView tvBg = ViewBindings.findChildViewById(rootView, id);
            if (tvBg == null) {
                break missingId;
            }

            id = R.id.tvContentTextSizeNum;
            SadaTextView tvContentTextSizeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTextSizeNum == null) {
                break missingId;
            }

            id = R.id.tvMenu;
            SadaTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tvNightModel;
            SadaTextView tvNightModel = ViewBindings.findChildViewById(rootView, id);
            if (tvNightModel == null) {
                break missingId;
            }

            id = R.id.tvSetting;
            SadaTextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tvTxtNum;
            SadaTextView tvTxtNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTxtNum == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The second cast of rootView cannot fail,
            // since the same cast already succeeded at the top of the block.
            return new DialogReadStyleBinding((ConstraintLayout) rootView, cslContainer, ivAdd,
                    ivAddBookShelf, ivAfterChapter, ivBack, ivBeforeChapter, ivIsCanListenToBook,
                    ivMenu, ivNightModel, ivSetting, ivSub, llAddBookShelf, llAfterChapter, llAnim,
                    llBeforeChapter, llBottomBtnMask, llMenu, llNightModel, llReplaceChapterMask,
                    llSetting, llSettingMask, llStyleChild, llStyleMask, llTextAddSub, rbCover,
                    rbGreen, rbNoAnim, rbPink, rbPopular, rbSimulation, rbSlide, rbWhite, rbYellow,
                    rgAnim, rgStyle, slSettingMask, slTopMask, tvAddBookShelf, tvAfterChapter,
                    tvAnim, tvBeforeChapter, tvBg, tvContentTextSizeNum, tvMenu, tvNightModel,
                    tvSetting, tvTxtNum);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // names the view. It throws Resources.NotFoundException if the id is not in the resources
        // of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying the resource name. A binding
        // is never returned with only some of its fields filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
