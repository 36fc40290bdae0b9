/*
 * Fills a list with one text row per environment (development, stage or production), showing the
 * matching string resource. Rows for environments the given checker does not support are dimmed. A
 * recycled row is reused when it is a ZCCustomTextView; otherwise a single-text layout is
 * inflated.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDetails;
import unnamed.Environment3;
import unnamed.ErrorLogger;

public final class EnvironmentAdapter extends ArrayAdapter {
    public final AppDetails environmentChecker;
    public final List<Environment3> environments;
    public final LayoutInflater inflater;

    public EnvironmentAdapter(Context context, AppDetails environmentChecker, ArrayList<Environment3> environments) {
        // The superclass gets the same list that getItem and getView read, so the count it reports
        // matches their indexes. Resource id 0 is never used, because getView inflates its own
        // rows.
        super(context, 0, (List) environments);
        this.environmentChecker = environmentChecker;
        this.environments = environments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final Object getItem(int i) {
        return (Environment3) environments.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View viewFrom;
        ZCCustomTextView zCCustomTextView;
        String string;
        Environment3 environment = (Environment3) environments.get(i);
        // A recycled view is reused only if it is a ZCCustomTextView; null or any other type leads
        // to a fresh inflate.
        if (view instanceof ZCCustomTextView) {
            zCCustomTextView = (ZCCustomTextView) view;
        } else {
            zCCustomTextView = null;
        }

        if (zCCustomTextView == null) {
            viewFrom = inflater.inflate(R.layout.layout_for_single_text_view, viewGroup, false);
            ZCCustomTextView textView = (ZCCustomTextView) viewFrom;
            // The text colour is set only on freshly inflated rows; recycled rows keep the colour
            // they got when they were inflated.
            textView.setTextColor(getContext().getColor(R.color.dashboard_environment_list_item_text_color));
            zCCustomTextView = textView;
        }

        // Alpha is set on every bind, because a recycled row may still carry the other value: 0.8
        // for supported environments, 0.5 for unsupported ones.
        if (this.environmentChecker.supportsStage(environment)) {
            zCCustomTextView.setAlpha(0.8f);
        } else {
            zCCustomTextView.setAlpha(0.5f);
        }

        switch (environment) {
            case DEVELOPMENT:
                string = getContext().getString(R.string.ui_label_environment_development);
                break;
            case STAGE:
                string = getContext().getString(R.string.ui_label_environment_stage);
                break;
            case PRODUCTION:
                string = getContext().getString(R.string.ui_label_environment_production);
                break;
            // An environment with no label is logged and no row view is returned.
            default:
                ErrorLogger.logUnknownEnvironment();
                return null;
        }

        zCCustomTextView.setText(string);
        return zCCustomTextView;
    }
}
