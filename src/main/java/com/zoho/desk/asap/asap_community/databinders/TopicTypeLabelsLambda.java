/*
 * Fills the add/edit topic binder's map from topic type codes to localized labels, using a list of
 * allowed codes, then leaves the dispatcher group. It first gives the binder a current type from
 * the repository's default when none is set. Only DISCUSSION, PROBLEM, IDEA and QUESTION get
 * labels here, and any other code is skipped.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.ArrayList;
import java.util.Map;


public final class TopicTypeLabelsLambda extends Lambda implements Function1 {

    public final AddEditTopicBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public TopicTypeLabelsLambda(AddEditTopicBinder binder, ASAPDispatcherGroup dispatcherGroup) {
        super(1);
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1) {
        ArrayList arrayList = (ArrayList) p1;
        // Only a null currentType is replaced, so a type chosen earlier stays.
        if (this.binder.currentType == null) {
            this.binder.currentType = this.binder.communityRepository.getDefaultTopicType();
        }
        // The map is never cleared, so earlier entries remain and a repeated code just overwrites
        // its own label.
        for (String str : (java.lang.Iterable<String>) arrayList) {
            // The hash code picks a candidate branch and equals() then confirms it, so a different
            // string with the same hash adds nothing.
            int hashCode = str.hashCode();
            if (hashCode != -383243290) {
                if (hashCode != 2242295) {
                    if (hashCode != 408440447) {
                        // Each matched code is stored under itself with the label looked up from
                        // its string resource.
                        if (hashCode == 1192043560 && str.equals("DISCUSSION")) {
                            Map<String, String> communityTypes = this.binder.communityTypes;
                            DeskCommonUtil deskCommonUtil = this.binder.getDeskCommonUtil();
                            Context context = this.binder.getContext();
                            int i = R.string.DeskPortal_Community_topic_type_discussion;
                            String string = deskCommonUtil.getString(context, i);
                            communityTypes.put("DISCUSSION", string);
                        }
                    } else if (str.equals("PROBLEM")) {
                        Map<String, String> communityTypes2 = this.binder.communityTypes;
                        DeskCommonUtil deskCommonUtil2 = this.binder.getDeskCommonUtil();
                        Context context2 = this.binder.getContext();
                        int i2 = R.string.DeskPortal_Community_topic_type_problem;
                        String string2 = deskCommonUtil2.getString(context2, i2);
                        communityTypes2.put("PROBLEM", string2);
                    }
                } else if (str.equals("IDEA")) {
                    Map<String, String> communityTypes3 = this.binder.communityTypes;
                    DeskCommonUtil deskCommonUtil3 = this.binder.getDeskCommonUtil();
                    Context context3 = this.binder.getContext();
                    int i3 = R.string.DeskPortal_Community_topic_type_idea;
                    String string3 = deskCommonUtil3.getString(context3, i3);
                    communityTypes3.put("IDEA", string3);
                }
            } else if (str.equals("QUESTION")) {
                Map<String, String> communityTypes4 = this.binder.communityTypes;
                DeskCommonUtil deskCommonUtil4 = this.binder.getDeskCommonUtil();
                Context context4 = this.binder.getContext();
                int i4 = R.string.DeskPortal_Community_topic_type_question;
                String string4 = deskCommonUtil4.getString(context4, i4);
                communityTypes4.put("QUESTION", string4);
            }
        }
        // leave() runs after the loop whatever the input, so an empty or fully unrecognised list
        // still releases the group.
        this.dispatcherGroup.leave();
        return Unit.INSTANCE;
    }

}
