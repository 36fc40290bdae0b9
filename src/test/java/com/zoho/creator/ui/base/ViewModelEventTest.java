package com.zoho.creator.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * A view-model event reaches only its first observer; peeking still sees it.
 */
public class ViewModelEventTest {

    @Test
    public void contentIsDeliveredOnce() {
        ViewModelEvent<String> event = new ViewModelEvent<>("loaded");

        assertEquals("loaded", event.getContentIfNotHandled());
        assertNull(event.getContentIfNotHandled());
        assertEquals("loaded", event.peekContent());
    }
}
