/*
 * Binds the views of the view_book_page layout to typed final fields: the header, the footer, the
 * content text view, an advertising area and a details panel. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves thirty-four children by id in a fixed order and
 * constructs the binding only when every one is present; otherwise it throws, naming the first id
 * that failed. One field, pagePanel, is not looked up at all. It is the root view itself, so the
 * same LinearLayout is reachable both through getRoot and through that field.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.a_novel.read.page.ContentTextView;
import com.example.sadas.view.SadaTextView;

/**
 * Instances exist only through bind, so every public field is non-null for the binding's whole
 * life.
 */
public final class ViewBookPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as pagePanel.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView advContainer;

  /**
   * Typed as ContentTextView, so that class's own methods can be called directly without a cast.
   */
  @NonNull
  public final ContentTextView contentTextView;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAddBookShelf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivSubVipTipTitleTextColor;

  @NonNull
  public final LinearLayout llAddBookShelf;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLabParent;

  @NonNull
  public final LinearLayout llNovelReadBuyVipContainer;

  /**
   * Always the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout pagePanel;

  @NonNull
  public final RelativeLayout rlAdv;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final SadaTextView tvAddBookShelf;

  @NonNull
  public final SadaTextView tvBookName;

  @NonNull
  public final SadaTextView tvBuyVipCloseAd;

  @NonNull
  public final SadaTextView tvIntroduction;

  @NonNull
  public final SadaTextView tvIntroductionTitle;

  @NonNull
  public final SadaTextView tvLab1;

  @NonNull
  public final SadaTextView tvLab2;

  @NonNull
  public final SadaTextView tvOpenFreeReadModel;

  @NonNull
  public final SadaTextView tvPage;

  @NonNull
  public final SadaTextView tvProgress;

  @NonNull
  public final SadaTextView tvSubVipFreeAdvReadAllNovel;

  @NonNull
  public final SadaTextView tvTitle;

  /**
   * vLineLeft, vLineRight, vStrokeLine1 and vStrokeLine2 are typed only as View. bind accepts any
   * view class under those ids, and only View methods are available through these fields.
   */
  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  @NonNull
  public final View vStrokeLine1;

  @NonNull
  public final View vStrokeLine2;

  /**
   * A FrameLayout, so children can be added to it or its layout params set like any ViewGroup's.
   */
  @NonNull
  public final FrameLayout vwStatusBar;

  /**
   * Private, so the non-null guarantee from bind cannot be skipped. With thirty-six parameters,
   * many sharing LinearLayout or SadaTextView, the argument order in bind must match this list
   * exactly; a swap compiles silently and wires views to the wrong fields.
   */
  private ViewBookPageBinding(@NonNull LinearLayout rootView, @NonNull CardView advContainer,
      @NonNull ContentTextView contentTextView, @NonNull FrameLayout fmContainer,
      @NonNull ImageView ivAdClose, @NonNull ImageView ivAddBookShelf, @NonNull ImageView ivBack,
      @NonNull ImageView ivBookIcon, @NonNull ImageView ivCover, @NonNull ImageView ivMark,
      @NonNull ImageView ivSubVipTipTitleTextColor, @NonNull LinearLayout llAddBookShelf,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llLabParent, @NonNull LinearLayout llNovelReadBuyVipContainer,
      @NonNull LinearLayout pagePanel, @NonNull RelativeLayout rlAdv,
      @NonNull RelativeLayout rlDetails, @NonNull SadaTextView tvAddBookShelf,
      @NonNull SadaTextView tvBookName, @NonNull SadaTextView tvBuyVipCloseAd,
      @NonNull SadaTextView tvIntroduction, @NonNull SadaTextView tvIntroductionTitle,
      @NonNull SadaTextView tvLab1, @NonNull SadaTextView tvLab2,
      @NonNull SadaTextView tvOpenFreeReadModel, @NonNull SadaTextView tvPage,
      @NonNull SadaTextView tvProgress, @NonNull SadaTextView tvSubVipFreeAdvReadAllNovel,
      @NonNull SadaTextView tvTitle, @NonNull View vLineLeft, @NonNull View vLineRight,
      @NonNull View vStrokeLine1, @NonNull View vStrokeLine2, @NonNull FrameLayout vwStatusBar) {
    // rootView and pagePanel receive the same reference from bind.
    this.rootView = rootView;
    this.advContainer = advContainer;
    this.contentTextView = contentTextView;
    this.fmContainer = fmContainer;
    this.ivAdClose = ivAdClose;
    this.ivAddBookShelf = ivAddBookShelf;
    this.ivBack = ivBack;
    this.ivBookIcon = ivBookIcon;
    this.ivCover = ivCover;
    this.ivMark = ivMark;
    this.ivSubVipTipTitleTextColor = ivSubVipTipTitleTextColor;
    this.llAddBookShelf = llAddBookShelf;
    this.llFooter = llFooter;
    this.llHeader = llHeader;
    this.llLabParent = llLabParent;
    this.llNovelReadBuyVipContainer = llNovelReadBuyVipContainer;
    this.pagePanel = pagePanel;
    this.rlAdv = rlAdv;
    this.rlDetails = rlDetails;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvBookName = tvBookName;
    this.tvBuyVipCloseAd = tvBuyVipCloseAd;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.tvOpenFreeReadModel = tvOpenFreeReadModel;
    this.tvPage = tvPage;
    this.tvProgress = tvProgress;
    this.tvSubVipFreeAdvReadAllNovel = tvSubVipFreeAdvReadAllNovel;
    this.tvTitle = tvTitle;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
    this.vStrokeLine1 = vStrokeLine1;
    this.vStrokeLine2 = vStrokeLine2;
    this.vwStatusBar = vwStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent; the caller must add getRoot to a hierarchy for it to
    // show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. That way the inflater returns the
    // layout's own root, which bind needs, rather than the parent, and the parent is still used to
    // build layout params.
    View root = inflater.inflate(R.layout.view_book_page, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids with these types. Lookups run in a fixed order, and
   * only the first failure is reported.
   */
  @NonNull
  public static ViewBookPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id, so the code
    // after the block knows which view was missing. For example, if advContainer and
    // content_text_view are found but fmContainer is not, id is R.id.fmContainer at the throw.
    missingId: {
      id = R.id.advContainer;
      // findChildViewById searches below rootView only and returns null when the id is absent. A
      // match of the wrong class throws ClassCastException at this assignment instead of taking
      // the missing path.
      CardView advContainer = ViewBindings.findChildViewById(rootView, id);
      if (advContainer == null) {
        break missingId;
      }

      // The id name content_text_view differs from the field name, so renaming it in the layout
      // means updating this reference.
      id = R.id.content_text_view;
      ContentTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.fmContainer;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivAddBookShelf;
      ImageView ivAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBookShelf == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBookIcon;
      ImageView ivBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ivSubVipTipTitleTextColor;
      ImageView ivSubVipTipTitleTextColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSubVipTipTitleTextColor == null) {
        break missingId;
      }

      id = R.id.llAddBookShelf;
      LinearLayout llAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (llAddBookShelf == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLabParent;
      LinearLayout llLabParent = ViewBindings.findChildViewById(rootView, id);
      if (llLabParent == null) {
        break missingId;
      }

      id = R.id.llNovelReadBuyVipContainer;
      LinearLayout llNovelReadBuyVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNovelReadBuyVipContainer == null) {
        break missingId;
      }

      // The page panel is the root, which findChildViewById would not find since it searches only
      // descendants, so the root is cast instead. This cast runs after the first fourteen lookups
      // have succeeded. A non-LinearLayout root therefore throws ClassCastException here, unless
      // an earlier lookup has already failed and led to the missing-view exception.
      LinearLayout pagePanel = (LinearLayout) rootView;

      id = R.id.rlAdv;
      RelativeLayout rlAdv = ViewBindings.findChildViewById(rootView, id);
      if (rlAdv == null) {
        break missingId;
      }

      id = R.id.rlDetails;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.tvAddBookShelf;
      SadaTextView tvAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      SadaTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvBuyVipCloseAd;
      SadaTextView tvBuyVipCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipCloseAd == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      SadaTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvIntroductionTitle;
      SadaTextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tvLab1;
      SadaTextView tvLab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tvLab2;
      SadaTextView tvLab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.tvOpenFreeReadModel;
      SadaTextView tvOpenFreeReadModel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFreeReadModel == null) {
        break missingId;
      }

      id = R.id.tvPage;
      SadaTextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      SadaTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSubVipFreeAdvReadAllNovel;
      SadaTextView tvSubVipFreeAdvReadAllNovel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubVipFreeAdvReadAllNovel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SadaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLineLeft;
      View vLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeft == null) {
        break missingId;
      }

      id = R.id.vLineRight;
      View vLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vLineRight == null) {
        break missingId;
      }

      id = R.id.vStrokeLine1;
      View vStrokeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vStrokeLine1 == null) {
        break missingId;
      }

      id = R.id.vStrokeLine2;
      View vStrokeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vStrokeLine2 == null) {
        break missingId;
      }

      id = R.id.vw_status_bar;
      // Last of the thirty-four lookups. The order here decides which missing id gets reported
      // when several are absent.
      FrameLayout vwStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vwStatusBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. rootView is passed twice, once as the root and
      // once as pagePanel.
      return new ViewBookPageBinding((LinearLayout) rootView, advContainer, contentTextView,
          fmContainer, ivAdClose, ivAddBookShelf, ivBack, ivBookIcon, ivCover, ivMark,
          ivSubVipTipTitleTextColor, llAddBookShelf, llFooter, llHeader, llLabParent,
          llNovelReadBuyVipContainer, pagePanel, rlAdv, rlDetails, tvAddBookShelf, tvBookName,
          tvBuyVipCloseAd, tvIntroduction, tvIntroductionTitle, tvLab1, tvLab2, tvOpenFreeReadModel,
          tvPage, tvProgress, tvSubVipFreeAdvReadAllNovel, tvTitle, vLineLeft, vLineRight,
          vStrokeLine1, vStrokeLine2, vwStatusBar);
    }
    // getResourceName gives the full package:type/entry name for the message. It may throw
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
