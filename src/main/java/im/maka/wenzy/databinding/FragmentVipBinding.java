/*
 * Gives typed, final references to the VIP page's views plus a slot for its view model, so
 * fragment code reads views as fields instead of looking them up by id. A concrete subclass,
 * FragmentVipBindingImpl, finds the views and passes them by position to the single protected
 * constructor, which only stores each one. After construction no view field changes. The view
 * model is the one mutable piece: setViewModel is abstract here and its behaviour comes from that
 * subclass. Because the class is abstract, instances come only through a concrete subclass.
 */
package im.maka.wenzy.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import im.maka.wenzy.vm.VipViewModel;

/**
 * Holds the fragment_vip views, in the order FragmentVipBindingImpl passes them. Fields marked
 * Nullable are slots whose views the layout leaves out because no code reads them; mapBindings
 * leaves those null.
 */
public abstract class FragmentVipBinding extends ViewDataBinding {
  /**
   * Despite the cb prefix this is an AppCompatImageView with no checked state of its own. Like
   * every Nullable slot, Kotlin sees it as a nullable type, so each read needs ?. or an explicit
   * check.
   */
  @Nullable
  public final AppCompatImageView cbWechatCheck;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout halfHeaderLayout;

  @Nullable
  public final ConstraintLayout clOriginTotalPrice;

  @NonNull
  public final ConstraintLayout discountLayout;

  @Nullable
  public final ConstraintLayout clOriginYouHuiQuanSpace;

  @NonNull
  public final ConstraintLayout halfDescLayout;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout slideLayout;

  @Nullable
  public final CardView cvAvatar;

  /**
   * Typed as a CardView rather than a Button, so it carries no text of its own, and a click
   * listener set here covers the whole card.
   */
  @NonNull
  public final CardView payButton;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivUserBg;

  @NonNull
  public final AppCompatImageView ivCardBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDiamond;

  /**
   * First of eight numbered icon slots, ivIcon1 to ivIcon8, all Nullable. Code that walks them,
   * for instance as a list of the eight, has to skip nulls rather than assume the layout holds
   * every one.
   */
  @Nullable
  public final AppCompatImageView ivIcon1;

  @Nullable
  public final AppCompatImageView ivIcon2;

  @Nullable
  public final AppCompatImageView ivIcon3;

  @Nullable
  public final AppCompatImageView ivIcon4;

  @Nullable
  public final AppCompatImageView ivIcon5;

  @Nullable
  public final AppCompatImageView ivIcon6;

  @Nullable
  public final AppCompatImageView ivIcon7;

  @Nullable
  public final AppCompatImageView ivIcon8;

  /**
   * The Half run repeats the same eight-slot pattern as ivIcon1 to ivIcon8, with matching
   * tvItemNameHalf1 to tvItemNameHalf8 text slots. All of them are Nullable too.
   */
  @Nullable
  public final AppCompatImageView ivIconHalf1;

  @Nullable
  public final AppCompatImageView ivIconHalf2;

  @Nullable
  public final AppCompatImageView ivIconHalf3;

  @Nullable
  public final AppCompatImageView ivIconHalf4;

  @Nullable
  public final AppCompatImageView ivIconHalf5;

  @Nullable
  public final AppCompatImageView ivIconHalf6;

  @Nullable
  public final AppCompatImageView ivIconHalf7;

  @Nullable
  public final AppCompatImageView ivIconHalf8;

  @NonNull
  public final LinearLayoutCompat halfTitleLayout;

  @NonNull
  public final LinearLayoutCompat rightsLayout;

  @NonNull
  public final LinearLayoutCompat moreRightsLayout;

  @NonNull
  public final LinearLayoutCompat rightsRowFirst;

  @NonNull
  public final LinearLayoutCompat rightsRowSecond;

  @NonNull
  public final LinearLayoutCompat rightsRowThird;

  /**
   * Plain View spacers, Nullable like the other slots the layout can leave out.
   */
  @Nullable
  public final View padding;

  @Nullable
  public final View padding2;

  @NonNull
  public final RecyclerView rvPackages;

  /**
   * Typed as the SmartRefreshLayout library class, so its refresh methods can be called without a
   * cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvBuyNow;

  /**
   * Despite the Layout suffix this is a single AppCompatTextView, not a container, so it has no
   * children to look up; toolbarLayout is the same.
   */
  @NonNull
  public final AppCompatTextView fullTitleLayout;

  @Nullable
  public final AppCompatTextView tvItemName1;

  @Nullable
  public final AppCompatTextView tvItemName2;

  @Nullable
  public final AppCompatTextView tvItemName3;

  @Nullable
  public final AppCompatTextView tvItemName4;

  @Nullable
  public final AppCompatTextView tvItemName5;

  @Nullable
  public final AppCompatTextView tvItemName6;

  @Nullable
  public final AppCompatTextView tvItemName7;

  @Nullable
  public final AppCompatTextView tvItemName8;

  @Nullable
  public final AppCompatTextView tvItemNameHalf1;

  @Nullable
  public final AppCompatTextView tvItemNameHalf2;

  @Nullable
  public final AppCompatTextView tvItemNameHalf3;

  @Nullable
  public final AppCompatTextView tvItemNameHalf4;

  @Nullable
  public final AppCompatTextView tvItemNameHalf5;

  @Nullable
  public final AppCompatTextView tvItemNameHalf6;

  @Nullable
  public final AppCompatTextView tvItemNameHalf7;

  @Nullable
  public final AppCompatTextView tvItemNameHalf8;

  @NonNull
  public final AppCompatTextView toolbarLayout;

  @Nullable
  public final AppCompatTextView tvOriginSalePrice;

  @Nullable
  public final AppCompatTextView tvOriginSalePriceContent;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final AppCompatTextView tvPackageName;

  @NonNull
  public final AppCompatTextView tvDiscountLabel;

  @NonNull
  public final AppCompatTextView tvSaved;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @Nullable
  public final AppCompatTextView tvPayByWechatContent;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleDes;

  /**
   * Despite the tv prefix this is a HorizontalScrollView, not a text view, and it may be null.
   */
  @Nullable
  public final HorizontalScrollView tvVipScrollHalf;

  /**
   * Like moreRightsTitleLayout, this is an image view despite the Layout suffix; the two are the
   * last constructor arguments.
   */
  @NonNull
  public final AppCompatImageView rightsTitleLayout;

  @NonNull
  public final AppCompatImageView moreRightsTitleLayout;

  @Bindable
  protected VipViewModel mViewModel;

  /**
   * Arguments are positional, and many neighbours share a type; rightsRowFirst, rightsRowSecond
   * and rightsRowThird are all LinearLayoutCompat. Swapping two of them in
   * FragmentVipBindingImpl's call still compiles but binds each field to the other's view. A new
   * view therefore needs a parameter, a field and an assignment here, placed at the same position
   * the subclass passes it.
   */
  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cbWechatCheck, ConstraintLayout clContainer,
      ConstraintLayout halfHeaderLayout, ConstraintLayout clOriginTotalPrice,
      ConstraintLayout discountLayout, ConstraintLayout clOriginYouHuiQuanSpace,
      ConstraintLayout halfDescLayout, ConstraintLayout clRoot, ConstraintLayout slideLayout,
      CardView cvAvatar, CardView payButton,
      AppCompatImageView ivAvatar, AppCompatImageView ivUserBg, AppCompatImageView ivCardBg,
      AppCompatImageView ivClose, AppCompatImageView ivDiamond, AppCompatImageView ivIcon1,
      AppCompatImageView ivIcon2, AppCompatImageView ivIcon3, AppCompatImageView ivIcon4,
      AppCompatImageView ivIcon5, AppCompatImageView ivIcon6, AppCompatImageView ivIcon7,
      AppCompatImageView ivIcon8, AppCompatImageView ivIconHalf1, AppCompatImageView ivIconHalf2,
      AppCompatImageView ivIconHalf3, AppCompatImageView ivIconHalf4,
      AppCompatImageView ivIconHalf5, AppCompatImageView ivIconHalf6,
      AppCompatImageView ivIconHalf7, AppCompatImageView ivIconHalf8,
      LinearLayoutCompat halfTitleLayout, LinearLayoutCompat rightsLayout,
      LinearLayoutCompat moreRightsLayout, LinearLayoutCompat rightsRowFirst,
      LinearLayoutCompat rightsRowSecond, LinearLayoutCompat rightsRowThird, View padding,
      View padding2, RecyclerView rvPackages, SmartRefreshLayout refreshLayout, View statusBarView,
      AppCompatTextView tvBuyNow, AppCompatTextView fullTitleLayout, AppCompatTextView tvItemName1,
      AppCompatTextView tvItemName2, AppCompatTextView tvItemName3, AppCompatTextView tvItemName4,
      AppCompatTextView tvItemName5, AppCompatTextView tvItemName6, AppCompatTextView tvItemName7,
      AppCompatTextView tvItemName8, AppCompatTextView tvItemNameHalf1,
      AppCompatTextView tvItemNameHalf2, AppCompatTextView tvItemNameHalf3,
      AppCompatTextView tvItemNameHalf4, AppCompatTextView tvItemNameHalf5,
      AppCompatTextView tvItemNameHalf6, AppCompatTextView tvItemNameHalf7,
      AppCompatTextView tvItemNameHalf8, AppCompatTextView toolbarLayout,
      AppCompatTextView tvOriginSalePrice, AppCompatTextView tvOriginSalePriceContent,
      AppCompatTextView tvOriginalPrice, AppCompatTextView tvPackageName,
      AppCompatTextView tvDiscountLabel, AppCompatTextView tvSaved, AppCompatTextView tvCountdown,
      AppCompatTextView tvDiscount, AppCompatTextView tvPayByWechatContent,
      AppCompatTextView tvPrivacy, AppCompatTextView tvTitle, AppCompatTextView tvTitleDes,
      HorizontalScrollView tvVipScrollHalf, AppCompatImageView rightsTitleLayout,
      AppCompatImageView moreRightsTitleLayout) {
    // Java requires the super call first. ViewDataBinding keeps _root as the view getRoot()
    // returns and uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as passed. A null for a Nullable slot stays null, and nothing here
    // checks the NonNull ones, so a null passed there shows up only when a caller dereferences it.
    this.cbWechatCheck = cbWechatCheck;
    this.clContainer = clContainer;
    this.halfHeaderLayout = halfHeaderLayout;
    this.clOriginTotalPrice = clOriginTotalPrice;
    this.discountLayout = discountLayout;
    this.clOriginYouHuiQuanSpace = clOriginYouHuiQuanSpace;
    this.halfDescLayout = halfDescLayout;
    this.clRoot = clRoot;
    this.slideLayout = slideLayout;
    this.cvAvatar = cvAvatar;
    this.payButton = payButton;
    this.ivAvatar = ivAvatar;
    this.ivUserBg = ivUserBg;
    this.ivCardBg = ivCardBg;
    this.ivClose = ivClose;
    this.ivDiamond = ivDiamond;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.ivIconHalf1 = ivIconHalf1;
    this.ivIconHalf2 = ivIconHalf2;
    this.ivIconHalf3 = ivIconHalf3;
    this.ivIconHalf4 = ivIconHalf4;
    this.ivIconHalf5 = ivIconHalf5;
    this.ivIconHalf6 = ivIconHalf6;
    this.ivIconHalf7 = ivIconHalf7;
    this.ivIconHalf8 = ivIconHalf8;
    this.halfTitleLayout = halfTitleLayout;
    this.rightsLayout = rightsLayout;
    this.moreRightsLayout = moreRightsLayout;
    this.rightsRowFirst = rightsRowFirst;
    this.rightsRowSecond = rightsRowSecond;
    this.rightsRowThird = rightsRowThird;
    this.padding = padding;
    this.padding2 = padding2;
    this.rvPackages = rvPackages;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvBuyNow = tvBuyNow;
    this.fullTitleLayout = fullTitleLayout;
    this.tvItemName1 = tvItemName1;
    this.tvItemName2 = tvItemName2;
    this.tvItemName3 = tvItemName3;
    this.tvItemName4 = tvItemName4;
    this.tvItemName5 = tvItemName5;
    this.tvItemName6 = tvItemName6;
    this.tvItemName7 = tvItemName7;
    this.tvItemName8 = tvItemName8;
    this.tvItemNameHalf1 = tvItemNameHalf1;
    this.tvItemNameHalf2 = tvItemNameHalf2;
    this.tvItemNameHalf3 = tvItemNameHalf3;
    this.tvItemNameHalf4 = tvItemNameHalf4;
    this.tvItemNameHalf5 = tvItemNameHalf5;
    this.tvItemNameHalf6 = tvItemNameHalf6;
    this.tvItemNameHalf7 = tvItemNameHalf7;
    this.tvItemNameHalf8 = tvItemNameHalf8;
    this.toolbarLayout = toolbarLayout;
    this.tvOriginSalePrice = tvOriginSalePrice;
    this.tvOriginSalePriceContent = tvOriginSalePriceContent;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPackageName = tvPackageName;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvSaved = tvSaved;
    this.tvCountdown = tvCountdown;
    this.tvDiscount = tvDiscount;
    this.tvPayByWechatContent = tvPayByWechatContent;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
    this.tvTitleDes = tvTitleDes;
    this.tvVipScrollHalf = tvVipScrollHalf;
    this.rightsTitleLayout = rightsTitleLayout;
    this.moreRightsTitleLayout = moreRightsTitleLayout;
  }

  /**
   * Accepts null, per the annotation; the subclass decides what setting or clearing the model
   * does.
   */
  public abstract void setViewModel(@Nullable VipViewModel viewModel);
}
