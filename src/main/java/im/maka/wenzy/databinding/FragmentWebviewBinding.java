/*
 * Holds final references to the twelve views of the fragment_webview layout and offers static ways
 * to obtain them: inflate builds a new view tree, while bind wraps a view that already exists. The
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads. Those call the data binding library for R.layout.fragment_webview and cast
 * the result to this type.
 */
package im.maka.wenzy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

import im.maka.wenzy.R;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final LinearLayoutCompat emptyHolder;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final FrameLayout flCommonBack;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutCommonTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvCommonTitle;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvPayByWechatContent;

  @NonNull
  public final WebView webView;

  /**
   * Only a subclass can build this. It passes the number of observed fields and the views it has
   * already found, and each view is stored as given in the matching final field.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomContainer, LinearLayoutCompat emptyHolder, AppCompatImageView emptyImage,
      FrameLayout flCommonBack, ImageView ivCommonBack, AppCompatImageView ivShare,
      ConstraintLayout layoutCommonTitle, ConstraintLayout rootLayout, AppCompatTextView tvCommonTitle,
      AppCompatTextView tvEdit, AppCompatTextView tvPayByWechatContent, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomContainer = clBottomContainer;
    this.emptyHolder = emptyHolder;
    this.emptyImage = emptyImage;
    this.flCommonBack = flCommonBack;
    this.ivCommonBack = ivCommonBack;
    this.ivShare = ivShare;
    this.layoutCommonTitle = layoutCommonTitle;
    this.rootLayout = rootLayout;
    this.tvCommonTitle = tvCommonTitle;
    this.tvEdit = tvEdit;
    this.tvPayByWechatContent = tvPayByWechatContent;
    this.webView = webView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is returned on its own and gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, null,
        false, component);
  }

  /**
   * With a parent, the parent supplies layout parameters. attachToParent decides whether the root
   * is added to it now or left for the caller to add.
   */
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (FragmentWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, parent,
        attachToParent, component);
  }

  /**
   * The view must be the root of a fragment_webview layout, since the result is cast to this type.
   */
  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
