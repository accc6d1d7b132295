/*
 * Binds a LikerContract.LikerView model to a card with an avatar and two lines of text, forwarding
 * card clicks to the model. Setting the model or a field change the observed model reports sets a
 * dirty bit and requests a rebind. executeBindings() reads and clears the bits inside the lock and
 * applies username, avatar URL and title. A single ClickHandler per binding is reused and pointed
 * at the current model each time values are read.
 */
package works.cheers.instastalker.binding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import works.cheers.instastalker.ui.ViewBindings;
import works.cheers.instastalker.ui.analyze.ranking.LikerContract;

public class AnalyzeUserItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final CardView card;
  @NonNull
  public final ImageView image;
  @Nullable
  private LikerContract.LikerView model;
  @NonNull
  private final TextView title;
  @NonNull
  private final TextView subtitle;
  private ClickHandler clickHandler;
  // dirty bits: 0x1 model changed, 0x2 rebind everything
  private long dirtyFlags = -1L;

  public AnalyzeUserItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Declares one observed field; setModel() registers the model as slot 0.
    super(bindingComponent, root, 1);
    // Looks up the four views, which must be card, image, title and subtitle at indexes 0 to 3.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    this.title = (TextView) bindings[2];
    this.title.setTag(null);
    this.subtitle = (TextView) bindings[3];
    this.subtitle.setTag(null);
    // Stores this binding on the root view so the view can return it later.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  /**
   * Assignment, not OR, drops a pending 0x1 bit, yet executeBindings() still rebinds fully because it masks with
   * 0x3.
   */
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // reports whether bindings are still pending
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero means work is pending; after construction this is 0x2 until the first pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // sets a binding variable by id; 3 is the model
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setModel((LikerContract.LikerView) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Null is accepted. executeBindings() then passes null for every value and removes the card listener.
   */
  public void setModel(@Nullable LikerContract.LikerView model) {
    // Transfers the observer from the previous model to the new one before the field is set.
    updateRegistration(0, model);
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  // reacts to a change of an observed field
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onItemChanged((LikerContract.LikerView) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(LikerContract.LikerView item, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the bit; other field ids return false and trigger nothing.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  // applies the model's values to the views
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Grabbing and zeroing the bits under one lock lets changes that arrive during binding queue
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CharSequence usernameText = null;
    LikerContract.LikerView item = model;
    View.OnClickListener cardAndroidViewViewOnClickListener = null;
    CharSequence avatarUrlText = null;
    CharSequence titleText = null;

    // Example: flags 0x1 after setModel() give 0x1 & 0x3 = 1 and the values are read; flags 0
    // leave every view as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        cardAndroidViewViewOnClickListener = createClickHandlerWithItem(item);
        usernameText = item.getUsername();
        avatarUrlText = item.getAvatarUrl();
        titleText = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.card.setOnClickListener(cardAndroidViewViewOnClickListener);
      ViewBindings.loadImageWithPlaceholder(this.image, avatarUrlText, (Drawable) null);
      // Username goes to the title view; the model's title goes to the subtitle view below.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.title, usernameText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, titleText);
    }
  }

  private ClickHandler createClickHandlerWithItem(LikerContract.LikerView item) {
    ClickHandler clickHandler;
    // Makes the handler once and reuses it, only changing the item it carries.
    if (this.clickHandler == null) {
      clickHandler = new ClickHandler();
      this.clickHandler = clickHandler;
    } else {
      clickHandler = this.clickHandler;
    }
    return clickHandler.withItem(item);
  }


  public static class ClickHandler implements View.OnClickListener {
    private LikerContract.LikerView item;

    public ClickHandler withItem(LikerContract.LikerView item) {
      this.item = item;
      return this.item == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {

      // Forwards the click to the item the handler was last given.
      this.item.onClick(arg0);
    }
  }

}
