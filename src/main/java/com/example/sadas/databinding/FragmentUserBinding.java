/*
 * Holds a typed reference to each view in the fragment_user layout that has an ID, so callers read
 * fields instead of looking views up one by one. A caller either hands a LayoutInflater to
 * inflate, which builds the layout and passes its root on to bind, or hands an already inflated
 * root straight to bind. bind searches under that root in a fixed order and stops at the first ID
 * it cannot find, so a binding that is returned always has every field set. Instances never change
 * after construction, and getRoot gives back the ConstraintLayout at the top of the tree.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sadas.R;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.SadaTextView;

/**
 * Instances come only from bind, because the constructor is private. Each instance belongs to one
 * inflated view tree, and holding it keeps all of those views reachable.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. bind casts whatever root it receives to this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserHistoryAudiobook;

  @NonNull
  public final ConstraintLayout clUserHistoryNovel;

  @NonNull
  public final ConstraintLayout clUserHistoryVideo;

  @NonNull
  public final ConsecutiveScrollerLayout cslUserInfoContainer;

  @NonNull
  public final FrameLayout flLoadPageStateContainer;

  @NonNull
  public final ImageView imgMemberShareEnter;

  @NonNull
  public final ImageView ivHistoryMore;

  @NonNull
  public final ImageView ivNormalSetting;

  @NonNull
  public final ImageView ivScrollSetting;

  @NonNull
  public final ImageView ivScrollSwitchLanguage;

  @NonNull
  public final ImageView ivScrollUserHeadPic;

  @NonNull
  public final ImageView ivSwitchLanguage;

  @NonNull
  public final ImageView ivUserHeadPic;

  @NonNull
  public final ImageView ivUserInfoBg;

  @NonNull
  public final ImageView ivUserInfoBg2;

  @NonNull
  public final ImageView ivVipUserBg;

  @NonNull
  public final LinearLayout llMoreVipPackage;

  @NonNull
  public final LinearLayout llNotVipInfoContainer;

  @NonNull
  public final LinearLayout llUserFuncContainer;

  @NonNull
  public final LinearLayout llUserHistoryContainer;

  @NonNull
  public final LinearLayout llVipInvalidDate;

  @NonNull
  public final LinearLayout llVipPackageContainer;

  @NonNull
  public final LinearLayout llVipStateContainer;

  @NonNull
  public final RecyclerView rvGuessYouLikeList;

  @NonNull
  public final RecyclerView rvUserFunctionList;

  @NonNull
  public final RecyclerView rvUserHistoryAudiobook;

  /**
   * Typed as SadaTextView, not RecyclerView, to match the class bind requests for
   * R.id.rv_user_history_empty1. The two fields after it follow the same pattern, so code that
   * uses them must treat them as text views.
   */
  @NonNull
  public final SadaTextView rvUserHistoryEmpty1;

  @NonNull
  public final SadaTextView rvUserHistoryEmpty2;

  @NonNull
  public final SadaTextView rvUserHistoryEmpty3;

  @NonNull
  public final RecyclerView rvUserHistoryNovel;

  @NonNull
  public final RecyclerView rvUserHistoryVideo;

  @NonNull
  public final RecyclerView rvVipPackage;

  @NonNull
  public final FitImmersionBarLayout titleUserNormal;

  @NonNull
  public final FitImmersionBarLayout titleUserScroll;

  @NonNull
  public final SadaTextView tvHistoryAudioBook;

  @NonNull
  public final SadaTextView tvHistoryMore;

  @NonNull
  public final SadaTextView tvHistoryNovel;

  @NonNull
  public final SadaTextView tvHistoryText;

  @NonNull
  public final SadaTextView tvHistoryVideo;

  @NonNull
  public final SadaTextView tvScrollUserName;

  @NonNull
  public final SadaTextView tvSpecialFuncText;

  @NonNull
  public final SadaTextView tvSwitchLanguageToText;

  @NonNull
  public final SadaTextView tvUserName;

  @NonNull
  public final SadaTextView tvVipInvalidDateLeft;

  /**
   * The only text field declared as plain TextView. bind requests TextView for this ID, so any
   * TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView tvVipInvalidDateRight;

  /**
   * Stores each argument without checking it. The non-null guarantee comes from bind, which calls
   * this only after every lookup has succeeded. Many parameters share a type, so two swapped
   * arguments in bind's call would still compile and would silently bind the wrong views.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserHistoryAudiobook,
      @NonNull ConstraintLayout clUserHistoryNovel, @NonNull ConstraintLayout clUserHistoryVideo,
      @NonNull ConsecutiveScrollerLayout cslUserInfoContainer,
      @NonNull FrameLayout flLoadPageStateContainer, @NonNull ImageView imgMemberShareEnter,
      @NonNull ImageView ivHistoryMore, @NonNull ImageView ivNormalSetting,
      @NonNull ImageView ivScrollSetting, @NonNull ImageView ivScrollSwitchLanguage,
      @NonNull ImageView ivScrollUserHeadPic, @NonNull ImageView ivSwitchLanguage,
      @NonNull ImageView ivUserHeadPic, @NonNull ImageView ivUserInfoBg,
      @NonNull ImageView ivUserInfoBg2, @NonNull ImageView ivVipUserBg,
      @NonNull LinearLayout llMoreVipPackage, @NonNull LinearLayout llNotVipInfoContainer,
      @NonNull LinearLayout llUserFuncContainer, @NonNull LinearLayout llUserHistoryContainer,
      @NonNull LinearLayout llVipInvalidDate, @NonNull LinearLayout llVipPackageContainer,
      @NonNull LinearLayout llVipStateContainer, @NonNull RecyclerView rvGuessYouLikeList,
      @NonNull RecyclerView rvUserFunctionList, @NonNull RecyclerView rvUserHistoryAudiobook,
      @NonNull SadaTextView rvUserHistoryEmpty1, @NonNull SadaTextView rvUserHistoryEmpty2,
      @NonNull SadaTextView rvUserHistoryEmpty3, @NonNull RecyclerView rvUserHistoryNovel,
      @NonNull RecyclerView rvUserHistoryVideo, @NonNull RecyclerView rvVipPackage,
      @NonNull FitImmersionBarLayout titleUserNormal,
      @NonNull FitImmersionBarLayout titleUserScroll, @NonNull SadaTextView tvHistoryAudioBook,
      @NonNull SadaTextView tvHistoryMore, @NonNull SadaTextView tvHistoryNovel,
      @NonNull SadaTextView tvHistoryText, @NonNull SadaTextView tvHistoryVideo,
      @NonNull SadaTextView tvScrollUserName, @NonNull SadaTextView tvSpecialFuncText,
      @NonNull SadaTextView tvSwitchLanguageToText, @NonNull SadaTextView tvUserName,
      @NonNull SadaTextView tvVipInvalidDateLeft, @NonNull TextView tvVipInvalidDateRight) {
    this.rootView = rootView;
    this.clUserHistoryAudiobook = clUserHistoryAudiobook;
    this.clUserHistoryNovel = clUserHistoryNovel;
    this.clUserHistoryVideo = clUserHistoryVideo;
    this.cslUserInfoContainer = cslUserInfoContainer;
    this.flLoadPageStateContainer = flLoadPageStateContainer;
    this.imgMemberShareEnter = imgMemberShareEnter;
    this.ivHistoryMore = ivHistoryMore;
    this.ivNormalSetting = ivNormalSetting;
    this.ivScrollSetting = ivScrollSetting;
    this.ivScrollSwitchLanguage = ivScrollSwitchLanguage;
    this.ivScrollUserHeadPic = ivScrollUserHeadPic;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.ivUserHeadPic = ivUserHeadPic;
    this.ivUserInfoBg = ivUserInfoBg;
    this.ivUserInfoBg2 = ivUserInfoBg2;
    this.ivVipUserBg = ivVipUserBg;
    this.llMoreVipPackage = llMoreVipPackage;
    this.llNotVipInfoContainer = llNotVipInfoContainer;
    this.llUserFuncContainer = llUserFuncContainer;
    this.llUserHistoryContainer = llUserHistoryContainer;
    this.llVipInvalidDate = llVipInvalidDate;
    this.llVipPackageContainer = llVipPackageContainer;
    this.llVipStateContainer = llVipStateContainer;
    this.rvGuessYouLikeList = rvGuessYouLikeList;
    this.rvUserFunctionList = rvUserFunctionList;
    this.rvUserHistoryAudiobook = rvUserHistoryAudiobook;
    this.rvUserHistoryEmpty1 = rvUserHistoryEmpty1;
    this.rvUserHistoryEmpty2 = rvUserHistoryEmpty2;
    this.rvUserHistoryEmpty3 = rvUserHistoryEmpty3;
    this.rvUserHistoryNovel = rvUserHistoryNovel;
    this.rvUserHistoryVideo = rvUserHistoryVideo;
    this.rvVipPackage = rvVipPackage;
    this.titleUserNormal = titleUserNormal;
    this.titleUserScroll = titleUserScroll;
    this.tvHistoryAudioBook = tvHistoryAudioBook;
    this.tvHistoryMore = tvHistoryMore;
    this.tvHistoryNovel = tvHistoryNovel;
    this.tvHistoryText = tvHistoryText;
    this.tvHistoryVideo = tvHistoryVideo;
    this.tvScrollUserName = tvScrollUserName;
    this.tvSpecialFuncText = tvSpecialFuncText;
    this.tvSwitchLanguageToText = tvSwitchLanguageToText;
    this.tvUserName = tvUserName;
    this.tvVipInvalidDateLeft = tvVipInvalidDateLeft;
    this.tvVipInvalidDateRight = tvVipInvalidDateRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, so changes made through it show in the live
    // tree.
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. Without a parent the inflater builds no layout params from the
    // root element's layout attributes, and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attach stays false so the call returns the inflated root itself rather than the parent,
    // because bind needs the root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be
    // non-null, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before it searches. A break out of this labeled block
    // therefore leaves id naming the first view that was not found. The block ends in a return, so
    // the code after it runs only after a break.
    missingId: {
      id = R.id.cl_user_history_audiobook;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has the ID. If a view has the ID but is of another class, the assignment
      // fails with a ClassCastException, not with the missing-view error below.
      ConstraintLayout clUserHistoryAudiobook = ViewBindings.findChildViewById(rootView, id);
      if (clUserHistoryAudiobook == null) {
        break missingId;
      }

      id = R.id.cl_user_history_novel;
      ConstraintLayout clUserHistoryNovel = ViewBindings.findChildViewById(rootView, id);
      if (clUserHistoryNovel == null) {
        break missingId;
      }

      id = R.id.cl_user_history_video;
      ConstraintLayout clUserHistoryVideo = ViewBindings.findChildViewById(rootView, id);
      if (clUserHistoryVideo == null) {
        break missingId;
      }

      id = R.id.cslUserInfoContainer;
      ConsecutiveScrollerLayout cslUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.flLoadPageStateContainer;
      FrameLayout flLoadPageStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadPageStateContainer == null) {
        break missingId;
      }

      id = R.id.img_member_share_enter;
      ImageView imgMemberShareEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberShareEnter == null) {
        break missingId;
      }

      // Example: if the layout has no view with R.id.ivHistoryMore, the six lookups above succeed
      // and this one returns null. Control then leaves the block with id still set to
      // R.id.ivHistoryMore, and none of the later views are looked up.
      id = R.id.ivHistoryMore;
      ImageView ivHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryMore == null) {
        break missingId;
      }

      id = R.id.ivNormalSetting;
      ImageView ivNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalSetting == null) {
        break missingId;
      }

      id = R.id.ivScrollSetting;
      ImageView ivScrollSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollSetting == null) {
        break missingId;
      }

      id = R.id.ivScrollSwitchLanguage;
      ImageView ivScrollSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ivScrollUserHeadPic;
      ImageView ivScrollUserHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollUserHeadPic == null) {
        break missingId;
      }

      id = R.id.ivSwitchLanguage;
      ImageView ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ivUserHeadPic;
      ImageView ivUserHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadPic == null) {
        break missingId;
      }

      id = R.id.ivUserInfoBg;
      ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.ivUserInfoBg2;
      ImageView ivUserInfoBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg2 == null) {
        break missingId;
      }

      id = R.id.ivVipUserBg;
      ImageView ivVipUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipUserBg == null) {
        break missingId;
      }

      id = R.id.llMoreVipPackage;
      LinearLayout llMoreVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (llMoreVipPackage == null) {
        break missingId;
      }

      id = R.id.llNotVipInfoContainer;
      LinearLayout llNotVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotVipInfoContainer == null) {
        break missingId;
      }

      id = R.id.llUserFuncContainer;
      LinearLayout llUserFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserFuncContainer == null) {
        break missingId;
      }

      id = R.id.llUserHistoryContainer;
      LinearLayout llUserHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserHistoryContainer == null) {
        break missingId;
      }

      id = R.id.llVipInvalidDate;
      LinearLayout llVipInvalidDate = ViewBindings.findChildViewById(rootView, id);
      if (llVipInvalidDate == null) {
        break missingId;
      }

      id = R.id.llVipPackageContainer;
      LinearLayout llVipPackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipPackageContainer == null) {
        break missingId;
      }

      id = R.id.llVipStateContainer;
      LinearLayout llVipStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipStateContainer == null) {
        break missingId;
      }

      id = R.id.rvGuessYouLikeList;
      RecyclerView rvGuessYouLikeList = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessYouLikeList == null) {
        break missingId;
      }

      id = R.id.rv_userFunctionList;
      RecyclerView rvUserFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserFunctionList == null) {
        break missingId;
      }

      id = R.id.rv_user_history_audiobook;
      RecyclerView rvUserHistoryAudiobook = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryAudiobook == null) {
        break missingId;
      }

      // This ID is requested as SadaTextView, so the view under it in the layout must be that
      // class or a subclass. A RecyclerView here would fail the assignment.
      id = R.id.rv_user_history_empty1;
      SadaTextView rvUserHistoryEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryEmpty1 == null) {
        break missingId;
      }

      id = R.id.rv_user_history_empty2;
      SadaTextView rvUserHistoryEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryEmpty2 == null) {
        break missingId;
      }

      id = R.id.rv_user_history_empty3;
      SadaTextView rvUserHistoryEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryEmpty3 == null) {
        break missingId;
      }

      id = R.id.rv_user_history_novel;
      RecyclerView rvUserHistoryNovel = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryNovel == null) {
        break missingId;
      }

      id = R.id.rv_user_history_video;
      RecyclerView rvUserHistoryVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvUserHistoryVideo == null) {
        break missingId;
      }

      id = R.id.rvVipPackage;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) {
        break missingId;
      }

      id = R.id.titleUserNormal;
      FitImmersionBarLayout titleUserNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleUserNormal == null) {
        break missingId;
      }

      id = R.id.titleUserScroll;
      FitImmersionBarLayout titleUserScroll = ViewBindings.findChildViewById(rootView, id);
      if (titleUserScroll == null) {
        break missingId;
      }

      id = R.id.tvHistoryAudioBook;
      SadaTextView tvHistoryAudioBook = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryAudioBook == null) {
        break missingId;
      }

      id = R.id.tvHistoryMore;
      SadaTextView tvHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMore == null) {
        break missingId;
      }

      id = R.id.tvHistoryNovel;
      SadaTextView tvHistoryNovel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNovel == null) {
        break missingId;
      }

      id = R.id.tvHistoryText;
      SadaTextView tvHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryText == null) {
        break missingId;
      }

      id = R.id.tvHistoryVideo;
      SadaTextView tvHistoryVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryVideo == null) {
        break missingId;
      }

      id = R.id.tvScrollUserName;
      SadaTextView tvScrollUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollUserName == null) {
        break missingId;
      }

      id = R.id.tvSpecialFuncText;
      SadaTextView tvSpecialFuncText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialFuncText == null) {
        break missingId;
      }

      id = R.id.tvSwitchLanguageToText;
      SadaTextView tvSwitchLanguageToText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguageToText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      SadaTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipInvalidDateLeft;
      SadaTextView tvVipInvalidDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInvalidDateLeft == null) {
        break missingId;
      }

      // Last of the 45 lookups. Adding a view to the layout means adding a lookup, a field and a
      // constructor parameter, with their positions kept in step.
      id = R.id.tvVipInvalidDateRight;
      TextView tvVipInvalidDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInvalidDateRight == null) {
        break missingId;
      }

      // Reached only when all 45 lookups returned non-null, which is what makes the constructor's
      // NonNull annotations hold. The cast of rootView is not checked earlier, so a root of
      // another class fails here, after every lookup has already run.
      return new FragmentUserBinding((ConstraintLayout) rootView, clUserHistoryAudiobook,
          clUserHistoryNovel, clUserHistoryVideo, cslUserInfoContainer, flLoadPageStateContainer,
          imgMemberShareEnter, ivHistoryMore, ivNormalSetting, ivScrollSetting,
          ivScrollSwitchLanguage, ivScrollUserHeadPic, ivSwitchLanguage, ivUserHeadPic,
          ivUserInfoBg, ivUserInfoBg2, ivVipUserBg, llMoreVipPackage, llNotVipInfoContainer,
          llUserFuncContainer, llUserHistoryContainer, llVipInvalidDate, llVipPackageContainer,
          llVipStateContainer, rvGuessYouLikeList, rvUserFunctionList, rvUserHistoryAudiobook,
          rvUserHistoryEmpty1, rvUserHistoryEmpty2, rvUserHistoryEmpty3, rvUserHistoryNovel,
          rvUserHistoryVideo, rvVipPackage, titleUserNormal, titleUserScroll, tvHistoryAudioBook,
          tvHistoryMore, tvHistoryNovel, tvHistoryText, tvHistoryVideo, tvScrollUserName,
          tvSpecialFuncText, tvSwitchLanguageToText, tvUserName, tvVipInvalidDateLeft,
          tvVipInvalidDateRight);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace. getResourceName turns the int into a full name of the form package:type/entry,
    // for example com.example.sadas:id/ivHistoryMore, which is far easier to trace than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding. The
    // message names only the first missing view, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
