/*
 * Holds three ComposableLambda3 values created once when the class loads, each wrapping a content
 * lambda built with its own integer argument and given a fixed integer key and false.
 */
package com.zoho.creator.ui.page;

import unnamed.ChatAgentComposableLambda;
import unnamed.ComposableLambda3;
import unnamed.ComposeContentLambda15;

public abstract class PageSpecs {
    public static final ComposableLambda3 specPrimary;
    public static final ComposableLambda3 specSecondary;
    public static final ComposableLambda3 specTertiary;

    static {
        ChatAgentComposableLambda primaryContent = new ChatAgentComposableLambda(19);
        specPrimary = new ComposableLambda3(1923072781, false, primaryContent);
        ComposeContentLambda15 secondaryContent = new ComposeContentLambda15(11);
        specSecondary = new ComposableLambda3(-959923066, false, secondaryContent);
        ComposeContentLambda15 tertiaryContent = new ComposeContentLambda15(12);
        specTertiary = new ComposableLambda3(-1413807413, false, tertiaryContent);
    }
}
