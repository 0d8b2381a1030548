/*
 * Binding of the activity_legal_documents layout: LegalDocumentsActivity looks its views up itself,
 * so the binding holds the root only (one slot, no ids, no variables). DataBinderMapperImpl builds
 * it for the tag "layout/activity_legal_documents_0".
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public class ActivityLegalDocumentsBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    public ActivityLegalDocumentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The map holds one slot, the root, and no id table.
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @NonNull
    public static ActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_legal_documents, root, attachToRoot);
    }

    @NonNull
    public static ActivityLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_legal_documents, null, false);
    }

    @NonNull
    public static ActivityLegalDocumentsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
