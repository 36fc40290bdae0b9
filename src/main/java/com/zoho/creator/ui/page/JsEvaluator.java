package com.zoho.creator.ui.page;

public class JsEvaluator {
    // Not supported; always throws a NullPointerException.
    public void destroy() {
        // Throwing null makes the runtime raise a NullPointerException, so every call fails.
        throw null;
    }
}
