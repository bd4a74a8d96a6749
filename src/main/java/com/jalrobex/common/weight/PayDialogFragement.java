/*
 * A DialogFragment whose content view is a bare empty View; newInstance creates it and stores the
 * given builder in the inherited mBuilder field.
 */
package com.jalrobex.common.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.app.DialogFragment;

/**
 * 支付对话框碎片类
 *
 */
public class PayDialogFragement extends DialogFragment {



    public PayDialogFragement() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned View has no content and is created from the hosting activity.
        return new View(getActivity());
    }

    public static DialogFragment newInstance(DialogFragment.Builder mBuilder) {
        PayDialogFragement fragment = new PayDialogFragement();
        // newInstance is the way to attach a builder, since the empty constructor sets nothing.
        fragment.mBuilder = mBuilder;
        return fragment;
    }

}
