/*
 * Holds the feedback form's view binding and turns its widgets into calls on the shared
 * SupportModel, which owns the draft state (sender choice, anonymous flag, attachments) and does
 * the sending. The sender spinner is rebuilt from that model by refreshSender, and the attachment
 * list by refreshAttachments. Both run when the view is created, and the model calls them again
 * after an account is picked or an attachment changes. Tapping the logs or diagnostic rows swaps
 * in OtherDetails, and the toolbar's send item checks the text before handing it to
 * SupportModel.send as type 1.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zanalytics.databinding.FeedbackLayoutBinding;

import java.util.ArrayList;

/**
 * The feedback form of the support screen: sender (anonymous, the tracked user or a chosen
 * account), message, attached images, and whether diagnostic info and logs go with it. The
 * toolbar's attach and send items act on it.
 */
public class Feedback extends Fragment {

    /**
     * Item ids for the two toolbar entries added in onCreateOptionsMenu; onOptionsItemSelected
     * dispatches on them.
     */
    private static final int MENU_ATTACH = 1;
    private static final int MENU_SEND = 2;

    /**
     * Null until onCreateView runs; refreshSender and refreshAttachments return early while it is
     * null, so calls from SupportModel before the view exists do nothing.
     */
    FeedbackLayoutBinding binding;
    /**
     * Spinner entries in display order: index 0 is always "Anonymous", the last is the
     * choose-account item, and an e-mail, when known, sits at index 1.
     */
    private final ArrayList<String> senders = new ArrayList<>();
    /**
     * Raised by refreshSender around the adapter swap and selection; onItemSelected returns at
     * once while it is true.
     */
    private boolean settingSender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.feedback_layout, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new AttachmentAdapter());
        binding.diagnosticAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this form with the diagnostic list (mode 2); the logs row below asks
                // for mode 1, and coming back builds a new Feedback.
                SupportModel.getInstance().switchToOtherDetails(2);
            }
        });
        binding.logcatInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportModel.getInstance().switchToOtherDetails(1);
            }
        });
        binding.emailIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (settingSender) {
                    return;
                }
                SupportModel model = SupportModel.getInstance();
                // Index 0 makes the draft anonymous, the last index opens the account chooser, and
                // the e-mail at index 1 asks for confirmation only while the draft is anonymous.
                // Example: with [Anonymous, an e-mail, choose account], picking 1 while anonymous
                // opens the confirm dialog; with [Anonymous, choose account], index 1 is the last
                // entry and opens the chooser.
                if (position == 0) {
                    model.anonymous = true;
                } else if (position == senders.size() - 1) {
                    model.showEmailChooser(view);
                } else if (model.anonymous) {
                    model.confirmNamedReport();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Both read the current SupportModel state, so a recreated form shows the same sender and
        // attachments.
        refreshSender();
        refreshAttachments();
        return binding.getRoot();
    }

    /**
     * Sender choices: anonymous, the tracked user's or chosen account's e-mail, and "choose
     * account".
     */
    void refreshSender() {
        if (binding == null) {
            return;
        }
        SupportModel model = SupportModel.getInstance();
        senders.clear();
        senders.add("Anonymous");
        UInfo uInfo = BasicInfo.getUInfo();
        // A chosen account takes precedence over the tracked user's e-mail; an empty tracked
        // e-mail adds nothing, leaving only two entries.
        if (model.guestEmailId != null) {
            senders.add(model.guestEmailId);
        } else if (uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().isEmpty()) {
            senders.add(uInfo.getEmailId());
        }
        senders.add(getString(R.string.zanalytics_choose_account));
        settingSender = true;
        binding.emailIdSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, senders));
        // Selects the e-mail when one exists and the draft is not anonymous, otherwise Anonymous;
        // e.g. [Anonymous, x, choose account] with anonymous false selects 1. The false argument
        // skips the selection animation.
        binding.emailIdSpinner.setSelection(model.anonymous || senders.size() == 2 ? 0 : 1, false);
        settingSender = false;
    }

    void refreshAttachments() {
        if (binding == null) {
            return;
        }
        // The list's container is hidden when there are no attachments; notifyDataSetChanged
        // rebinds every row because the model changes the lists without reporting positions.
        boolean any = !SupportModel.getInstance().attachments.isEmpty();
        binding.recyclerViewLayout.setVisibility(any ? View.VISIBLE : View.GONE);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_ATTACH, Menu.NONE, R.string.zanalytics_attachments)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, MENU_SEND, Menu.NONE, R.string.zanalytics_send)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_ATTACH) {
            // SupportActivity answers request 101 by opening the image chooser.
            ((SupportActivity) requireActivity()).onActivityResult(101, 0, null);
            return true;
        }
        if (item.getItemId() == MENU_SEND) {
            String message = binding.feedback.getText().toString();
            // Blank text or text rejected by the validator's "report" rule only shows the hint;
            // returning true marks the item handled.
            if (message.trim().isEmpty() || !Validator.INSTANCE.validate("report", message)) {
                Toast.makeText(getContext(), R.string.zanalytics_feedback_hint, Toast.LENGTH_SHORT).show();
                return true;
            }
            // Type 1 marks feedback (ReportBug sends 0); the two checkboxes decide whether logs
            // and diagnostic info go with it, and no screenshot is attached.
            SupportModel.getInstance().send(1, message, binding.includeLogcat.isChecked(),
                    binding.includeDiagnostic.isChecked(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static class AttachmentHolder extends RecyclerView.ViewHolder {
        final SingleAttachmentBinding binding;

        AttachmentHolder(SingleAttachmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Reads SupportModel's attachments and attachmentUris directly; the two lists are parallel, so
     * the same position gives an item's data and its image.
     */
    private class AttachmentAdapter extends RecyclerView.Adapter<AttachmentHolder> {
        @NonNull
        @Override
        public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SingleAttachmentBinding attachmentBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.single_attachment, parent, false);
            return new AttachmentHolder(attachmentBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull final AttachmentHolder holder, int position) {
            holder.binding.setAttachVar(SupportModel.getInstance().attachments.get(position));
            holder.binding.attachment.setImageURI(SupportModel.getInstance().attachmentUris.get(position));
            holder.binding.removeAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than the one captured at bind,
                    // because earlier removals shift later rows.
                    SupportModel.getInstance().removeAttachment(holder.getBindingAdapterPosition());
                }
            });
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return SupportModel.getInstance().attachments.size();
        }
    }
}
