/*
 * Shows kanban column fragments as RecyclerView rows: each row is an empty FrameLayout with a
 * generated id, and binding attaches that position's fragment into it through the host's child
 * fragment manager. Fragments are tagged with their position, which lets a rebind see the position
 * is already attached, and are stored in fragmentCache once attached so getFragmentAt can return
 * them.
 */
package com.zoho.creator.ui.report.kanban;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.FrameViewHolder;

public final class KanbanFragmentAdapter extends RecyclerView.Adapter {
   public final KanbanFragment host;
   public final ArrayList fragments;
   public final SparseArray<NewThemeKanbanColumnFragment> fragmentCache;
   public boolean hasPendingUpdate;

   public KanbanFragmentAdapter(KanbanFragment host, ArrayList fragments) {
      super();
      this.host = host;
      this.fragments = fragments;
      this.fragmentCache = new SparseArray<>();
   }

   public final NewThemeKanbanColumnFragment getFragmentAt(int position) {
      // SparseArray returns null for a position whose fragment has not been attached here yet.
      Object fragment = this.fragmentCache.get(position);
      return (NewThemeKanbanColumnFragment)fragment;
   }

   @Override
   public int getItemCount() {
      return this.fragments.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FrameViewHolder holder = (FrameViewHolder)viewHolder;
      String fragmentTag = String.valueOf(position);
      KanbanFragment host = this.host;
      FragmentManager fragmentManager = host.getChildFragmentManager();

      // Fragment for this position is already attached
      if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
         return;
      }

      View container = holder.itemContainer;

      // The transaction is posted so it runs after the container is laid out, and attachment is
      // checked again because the row may have left the window by then; a failure is logged and
      // leaves that position out of the cache.
      Runnable runnable = () -> {
         if (holder.itemContainer.isAttachedToWindow()) {
            try {
               fragmentManager.beginTransaction().replace(holder.itemContainer.getId(), (Fragment) this.fragments.get(position), fragmentTag).commitAllowingStateLoss();
               ((NewThemeKanbanColumnFragment) this.fragments.get(position)).setColumnIndex2(position);
               this.fragmentCache.put(position, (NewThemeKanbanColumnFragment) this.fragments.get(position));
            } catch (Exception e) {
               Log.e("FragmentAttach", "Failed to attach fragment: " + e.getMessage());
            }
         }
      };
      container.post(runnable);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.item_fragment_container, parent, false);
      FrameLayout container = (FrameLayout)view;
      // Each container needs its own id because the fragment replace targets its container by id.
      container.setId(View.generateViewId());
      return new FrameViewHolder(container);
   }

   @Override
   public int getItemViewType(int position) {
      // Returning the position gives each row its own view type, so RecyclerView never reuses a
      // holder from one position for another.
      return position;
   }
}
