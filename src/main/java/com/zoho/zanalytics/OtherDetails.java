/*
 * Screen that shows one of two lists in place of the feedback form, chosen by a mode passed at
 * creation and rendered by OtherDetailsAdapter; the mode is set on the adapter before it is
 * attached to the list.
 */
package com.zoho.zanalytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.zanalytics.databinding.OtherDetailsLayoutBinding;

/**
 * Lists what goes with the feedback: the app's log lines (mode 1) or the diagnostic info (mode
 * 2). Back returns to the feedback form.
 */
public class OtherDetails extends Fragment {

    static OtherDetails newInstance(int mode) {
        OtherDetails otherDetails = new OtherDetails();
        Bundle arguments = new Bundle();
        // Kept in the arguments so the mode survives the framework recreating the fragment.
        arguments.putInt("mode", mode);
        otherDetails.setArguments(arguments);
        return otherDetails;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OtherDetailsLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.other_details_layout, container, false);
        OtherDetailsAdapter adapter = new OtherDetailsAdapter();
        // Falls back to mode 1, the log list, when arguments or the key are missing.
        adapter.setMode(getArguments() == null ? 1 : getArguments().getInt("mode", 1));
        binding.otherDetailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.otherDetailsList.setAdapter(adapter);
        return binding.getRoot();
    }
}
