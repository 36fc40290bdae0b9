package com.zoho.creator.framework.model.workflow;

/** One action a workflow asks the client to carry out after a form action (alert, info, open URL, ...). */
public interface Task {
}
