/*
 * Holds one ComposableLambda, created once when the class loads and shared as a static constant.
 */
package com.zoho.creator.ui.report.kanban;

import unnamed.ComposableLambda;
import unnamed.TriggerLambda;

public abstract class KanbanConstants {
   // Shared composable lambda instance
   public static final ComposableLambda cache = new ComposableLambda( 1904512504, false, new TriggerLambda( 1 ) );

}
