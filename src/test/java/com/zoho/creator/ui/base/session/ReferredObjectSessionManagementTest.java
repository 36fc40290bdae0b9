package com.zoho.creator.ui.base.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zoho.creator.ui.base.session.helper.ObjectCreationHelper;
import com.zoho.creator.ui.base.session.impl.ReferredObjectSessionManagementImpl;
import com.zoho.creator.ui.base.session.model.ObjectReferrerInfo;
import com.zoho.creator.ui.base.session.model.ObjectSessionInfo;
import com.zoho.creator.ui.base.session.model.ObjectSessionModel;

import org.junit.Test;

public class ReferredObjectSessionManagementTest {

    /** Builds sessions of plain strings; a stored key "gone" stands for an object no longer found. */
    static class StringSessions implements ObjectCreationHelper<String, ObjectSessionInfo<String>> {
        @Override
        public ObjectSessionInfo<?> createSessionInfo(ObjectSessionModel model) {
            return "gone".equals(model.getObjectKey()) ? null : new ObjectSessionInfo<String>(model.getSessionId(), model.getObjectKey(), null);
        }

        @Override
        public ObjectSessionInfo<?> createSessionInfoFromObject(String r, String referredTo, String objsessionId) {
            return new ObjectSessionInfo<String>(objsessionId, r, null);
        }
    }

    @Test
    public void aCreatedSessionIsFoundByItsIdUntilRemoved() {
        ReferredObjectSessionManagementImpl<String, ObjectSessionInfo<String>> sessions =
                new ReferredObjectSessionManagementImpl<>(new ObjectReferrerInfo(null), new StringSessions());
        ObjectSessionInfo<String> info = sessions.createSession("app-1", null);

        assertSame(info, sessions.getSessionInfo(info.getSessionId()));
        assertTrue(sessions.isSessionAvailable(info.getSessionId()));
        sessions.removeSession(info.getSessionId());
        assertFalse(sessions.isSessionAvailable(info.getSessionId()));
    }

    @Test
    public void restoringKeepsALiveSessionAndSkipsObjectsNoLongerFound() {
        ReferredObjectSessionManagementImpl<String, ObjectSessionInfo<String>> sessions =
                new ReferredObjectSessionManagementImpl<>(new ObjectReferrerInfo("screen"), new StringSessions());
        ObjectSessionInfo<?> restored = sessions.restoreSession(new ObjectSessionModel("s-1", "app-2", null, null, null));
        assertEquals("app-2", restored.getSessionObject());
        assertSame(restored, sessions.restoreSession(new ObjectSessionModel("s-1", "other", null, null, null)));

        assertNull(sessions.restoreSession(new ObjectSessionModel("s-2", "gone", null, null, null)));
        assertFalse(sessions.isSessionAvailable("s-2"));
    }
}
