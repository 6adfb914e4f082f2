/*
 * Turns a PageStatusModel's status code into the status panel's visibility, image, text and click
 * state. Bits 0x1 to 0x20 record which model properties changed and 0x40 marks a full
 * invalidation. Inside executeBindings, further bits from 0x80 upward are set on a local copy
 * only, to choose which getters to call. Three masks group the outputs: 0x43 for visibility and
 * click, 0x73 for the image and 0x4f for the text.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrevia.common.mvvm.binding.ImageViewBindings;
import com.quavazo.pinpin.disuser.model.PageStatusModel;

public class PageStatusBindingImpl extends PageStatusBinding {

    /**
     * With no included layouts and no views located only by id, mapBindings fills its three slots
     * from view tags alone: 0 is the root, 1 the text and 2 the image.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public PageStatusBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private PageStatusBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1,
                (android.widget.ImageView) _bindings[2],
                (android.widget.TextView) _bindings[1]);
        this.statusImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies inside all three output masks, so a full invalidation recomputes every
            // output.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setPageStatusModel((PageStatusModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageStatusModel(@Nullable PageStatusModel pageStatusModel) {
        // Registering before storing the model means its later property changes reach
        // onChangePageStatusModel; passing null drops the previous registration.
        updateRegistration(0, pageStatusModel);
        this.pageStatusModel = pageStatusModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePageStatusModel((PageStatusModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePageStatusModel(PageStatusModel pageStatusModel, int fieldId) {
        // Field id 0 sets 0x1, which every mask contains. Of the specific ids, 29 (0x2) is in all
        // three masks, 17 (0x4) and 30 (0x8) affect only the text, and 27 (0x10) and 16 (0x20)
        // affect only the image.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageStatusModel pageStatusModel = this.pageStatusModel;
        android.view.View.OnClickListener pageStatusModelErrorClickListener = null;
        int pageStatusModelStatus = 0;
        boolean pageStatusModelIsNormal = false;
        boolean pageStatusModelIsError = false;
        boolean pageStatusModelIsEmpty = false;
        boolean pageStatusModelIsHidden = false;
        int pageStatusModelErrorPicId = 0;
        String pageStatusModelErrorStr = null;
        String pageStatusModelEmptyStr = null;
        int pageStatusModelEmptyPicId = 0;
        int rootLayoutVisibility = 0;
        String statusTextValue = null;

        // status 0 and 3 hide the view, status 1 shows the empty state, any other the error state;
        // the view is clickable only for status 2
        if ((dirtyFlags & 0x7fL) != 0) {
            // The listener is fetched only when visibility or click state must change; otherwise
            // it stays null and nothing below uses it.
            if (((dirtyFlags & 0x43L) != 0) && pageStatusModel != null) {
                // read pageStatusModel.errorClickListener
                pageStatusModelErrorClickListener = pageStatusModel.getErrorClickListener();
            }
            // A null model leaves the status at 0, which takes the hidden path.
            if (pageStatusModel != null) {
                // read pageStatusModel.status
                pageStatusModelStatus = pageStatusModel.getStatus();
            }

            if ((dirtyFlags & 0x43L) != 0) {
                pageStatusModelIsNormal = pageStatusModelStatus == 0;
                pageStatusModelIsError = pageStatusModelStatus == 2;
                if ((dirtyFlags & 0x43L) != 0) {
                    if (pageStatusModelIsNormal) {
                        // 0x400 or 0x200 records whether the status is 0; only the case where it
                        // is not 0 goes on to test for status 3.
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }

            pageStatusModelIsEmpty = pageStatusModelStatus == 1;
            if ((dirtyFlags & 0x73L) != 0) {
                if (pageStatusModelIsEmpty) {
                    // Status 1 chooses the empty picture (0x1000), otherwise the error picture
                    // (0x800); the text makes the same choice with 0x4000 and 0x2000, so only the
                    // getter that is needed runs.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                if (pageStatusModelIsEmpty) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // read pageStatusModel.errorPicId
        if ((dirtyFlags & 0x800L) != 0) {
            if (pageStatusModel != null) {
                pageStatusModelErrorPicId = pageStatusModel.getErrorPicId();
            }
        }
        // read pageStatusModel.errorStr
        if ((dirtyFlags & 0x2000L) != 0) {
            if (pageStatusModel != null) {
                pageStatusModelErrorStr = pageStatusModel.getErrorStr();
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            pageStatusModelIsHidden = pageStatusModelStatus == 3;
        }
        // read pageStatusModel.emptyStr
        if ((dirtyFlags & 0x4000L) != 0) {
            if (pageStatusModel != null) {
                pageStatusModelEmptyStr = pageStatusModel.getEmptyStr();
            }
        }
        // read pageStatusModel.emptyPicId
        if ((dirtyFlags & 0x1000L) != 0) {
            if (pageStatusModel != null) {
                pageStatusModelEmptyPicId = pageStatusModel.getEmptyPicId();
            }
        }

        // Example, status 2 after a full invalidation: isNormal is false, giving 0x200, and
        // isHidden = (2 == 3) = false, so the panel is VISIBLE. Not being empty gives 0x800 and
        // 0x2000, so errorPicId and errorStr are shown, and isError lets the click listener
        // respond.
        if ((dirtyFlags & 0x43L) != 0) {
            if (pageStatusModelIsNormal) {
                pageStatusModelIsHidden = true;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (pageStatusModelIsHidden) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            rootLayoutVisibility = pageStatusModelIsHidden ? View.GONE : View.VISIBLE;
        }

        // When the image is evaluated, the error picture replaces the empty one unless the status
        // is 1; when it is not evaluated, the id is reset to 0 but never applied.
        if ((dirtyFlags & 0x73L) != 0) {
            if (!pageStatusModelIsEmpty) {
                pageStatusModelEmptyPicId = pageStatusModelErrorPicId;
            }
        } else {
            pageStatusModelEmptyPicId = 0;
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            // With a null model both strings stay null, so the text is set to null.
            statusTextValue = pageStatusModelIsEmpty ? pageStatusModelEmptyStr : pageStatusModelErrorStr;
        }

        if ((dirtyFlags & 0x73L) != 0) {
            ImageViewBindings.bindImageResource(this.statusImage, pageStatusModelEmptyPicId);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            // setOnClick attaches the listener whatever the status and then applies the clickable
            // flag, which overrides the clickability that setting a listener grants.
            ViewBindingAdapter.setOnClick(this.rootLayout, pageStatusModelErrorClickListener, pageStatusModelIsError);
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
    }
}
