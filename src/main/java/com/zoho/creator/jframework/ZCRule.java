/*
 * Holds the parsed state of one rule: the fields it tests and acts on, its buttons, and one list
 * of TaskCriteria per kind of action. Code in this package fills these lists through the add
 * methods, which skip anything already present by equals, and the matching remove methods take
 * entries back out. The outcome for each action kind is kept in a nullable Boolean field, where
 * null means no result has been stored. The getters return the live lists, not copies, so what
 * callers do to them changes the rule.
 */
package com.zoho.creator.jframework;

import java.util.ArrayList;
import java.util.List;

public class ZCRule {

	/**
	 * These event constants reuse the numbers 1 to 3 that HIDE_FIELDS, DISABLE_FIELDS and
	 * ENABLE_FIELDS also use, so an int alone does not say which group it belongs to.
	 */
	public static final int ON_ADD = 1;
	public static final int ON_UPDATE = 2;
	public static final int ON_ADD_AND_UPDATE = 3;

	public static final int HIDE_FIELDS = 1;
	public static final int DISABLE_FIELDS = 2;
	public static final int ENABLE_FIELDS = 3; 																	
	public static final int SHOW_FIELDS = 4;

	/**
	 * The action codes declared here are not in order and skip 7, 8 and 13, so compare against the
	 * names rather than assuming a contiguous range.
	 */
	public static final int NEXT_URL = 6;
	public static final int SUCCESS_MESSAGE = 5;
	public static final int HIDE_SUBFROM_ADD_ENTRY=9;
	public static final int SHOW_SUBFORM_ADD_ENTRY=10;
	public static final int HIDE_SUBFORM_DELETE_ENTRY=11;
	public static final int SHOW_SUBFORM_DELETE_ENTRY=12;
	public static final int SET_FIELD_VALUE = 14;

	/**
	 * Replaced wholesale by setConditionFieldObjects, which stores the caller's list itself.
	 */
	private List<ZCField> conditionFieldsObjects = new ArrayList<>();

	private List<ZCField> taskFields = new ArrayList<>();

	/**
	 * No method of this class removes from this list; addParentFieldsList only appends, so it
	 * gathers every condition field ever set.
	 */
	private List<ZCField> parentFieldsList = new ArrayList<>();

	private List<TaskCriteria> showTaskCriteriaList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> hideTaskCriteriaList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> disableTaskCriteriaList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> enableTaskCriteriaList = new ArrayList<TaskCriteria>();
	
	private List<TaskCriteria> setValueCriteriaList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> allRecordsTaskList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> successMessageTaskList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> openUrlTaskList = new ArrayList<TaskCriteria>();

	private List<TaskCriteria> hideSubformAddTaskCriteriaList=new ArrayList<TaskCriteria>();

	private List<TaskCriteria> showSubformAddTaskCriteriaList=new ArrayList<TaskCriteria>();

	private List<TaskCriteria> showSubformDeleteTaskCriteriaList=new ArrayList<TaskCriteria>();

	private List<TaskCriteria> hideSubformDeleteTaskCriteriaList=new ArrayList<TaskCriteria>();

	/**
	 * A null value means no result has been stored. The matching setters take a primitive boolean,
	 * so once set, these five fields cannot return to null through them. Unboxing a null getter
	 * result into a boolean throws NullPointerException.
	 */
	private Boolean showTaskResult = null;

	private Boolean hideTaskResult = null;

	private Boolean enableTaskResult = null;

	private Boolean disableTaskResult = null;

	private Boolean setValueTaskResult = null;

	/**
	 * Unlike the five results above, these four have setters that take a Boolean, so callers can
	 * reset them to null.
	 */
	private Boolean showSubformAddTaskResult=null;

	private Boolean hideSubformAddTaskResult=null;

	private Boolean showSubformDeleteTaskResult=null;

	private Boolean hideSubformDeleteTaskResult=null;

	private boolean isContainsSuccessMessageTask = false;

	private boolean isContainsOpenUrlTask = false;

	private String condition;
	
	private String valueForSetValueTask = "";
	
	private String subFieldLinkName;
	
	private int taskType;

	private boolean isSatisfiedConditionMoreThanOne = false;

	private List<ZCTask> zcTasks = new ArrayList<ZCTask>();

	private List<ZCButton> taskButtons = new ArrayList<ZCButton>();
	
	
	/**
	 * Appends each field not already held, checked by equals, and keeps the order in which fields
	 * are first seen. The check runs after each add, so duplicates inside the argument also
	 * collapse: for example, [x, x, y] added to an empty list yields [x, y]. The parameter shadows
	 * the field, hence this.taskFields. Each contains call is a linear scan.
	 */
	void addToTaskFields(List<ZCField> taskFields){
		for(int i=0;i<taskFields.size();i++){
			ZCField taskField=taskFields.get(i);
			if(!this.taskFields.contains(taskField)){
				this.taskFields.add(taskField);
			}
		}
	}
	
	/**
	 * Returns the live list, so additions made through it skip the duplicate check.
	 */
	public List<ZCField> getTaskFields(){
		return this.taskFields;
	}

	/**
	 * Every add method below follows the same rule: the criteria is added only when no equal one
	 * is present, so a second identical call leaves one entry. Equality comes from
	 * TaskCriteria.equals, which falls back to identity if it is not overridden.
	 */
	void addShowTaskCriteria(TaskCriteria taskCriteria) {
		if (!showTaskCriteriaList.contains(taskCriteria)) {
			showTaskCriteriaList.add(taskCriteria);
		}
	}

	void addHideTaskCriteria(TaskCriteria taskCriteria) {
		if (!hideTaskCriteriaList.contains(taskCriteria)) {
			hideTaskCriteriaList.add(taskCriteria);
		}
	}

	void addDisableTaskCriteria(TaskCriteria taskCriteria) {
		if (!disableTaskCriteriaList.contains(taskCriteria)) {
			disableTaskCriteriaList.add(taskCriteria);
		}
	}

	void addenableTaskCriteria(TaskCriteria taskCriteria) {
		if (!enableTaskCriteriaList.contains(taskCriteria)) {
			enableTaskCriteriaList.add(taskCriteria);
		}
	}
	void addSetValueCriteria(TaskCriteria taskCriteria) {
		if (!setValueCriteriaList.contains(taskCriteria)) {
			setValueCriteriaList.add(taskCriteria);
		}
	}

	void addAllRecordsTaskList(TaskCriteria taskCriteria) {
		if (!allRecordsTaskList.contains(taskCriteria)) {
			allRecordsTaskList.add(taskCriteria);
		}
	}

	void addSuccessMessageTaskList(TaskCriteria taskCriteria) {
		if (!successMessageTaskList.contains(taskCriteria)) {
			successMessageTaskList.add(taskCriteria);
		}
	}

	void addOpenUrlTaskList(TaskCriteria taskCriteria) {
		if (!openUrlTaskList.contains(taskCriteria)) {
			openUrlTaskList.add(taskCriteria);
		}
	}

	void addShowSUbformAddTaskList(TaskCriteria taskCriteria) {
		if (!showSubformAddTaskCriteriaList.contains(taskCriteria)) {
			showSubformAddTaskCriteriaList.add(taskCriteria);
		}
	}

	void addHideSUbformAddTaskList(TaskCriteria taskCriteria) {
		if(!hideSubformAddTaskCriteriaList.contains(taskCriteria)){
			hideSubformAddTaskCriteriaList.add(taskCriteria);
		}
	}

	void addShowSUbformDeleteTaskList(TaskCriteria taskCriteria) {
		if(!this.showSubformDeleteTaskCriteriaList.contains(taskCriteria)){
			this.showSubformDeleteTaskCriteriaList.add(taskCriteria);
		}
	}

	void addHideSUbformDeleteTaskList(TaskCriteria taskCriteria) {
		if(!hideSubformDeleteTaskCriteriaList.contains(taskCriteria)){
			hideSubformDeleteTaskCriteriaList.add(taskCriteria);
		}
	}

	/**
	 * Like every list getter here, this returns the internal list itself.
	 */
	public List<TaskCriteria> getSuccessMessageTaskList() {
		return successMessageTaskList;
	}

	public List<TaskCriteria> getOpenUrlTaskList() {
		return openUrlTaskList;
	}

	public List<TaskCriteria> getShowTaskCriteriaList() {
		return showTaskCriteriaList;
	}

	public List<TaskCriteria> getHideTaskCriteriaList() {
		return hideTaskCriteriaList;
	}

	public List<TaskCriteria> getDisableTaskCriteriaList() {
		return disableTaskCriteriaList;
	}

	public List<TaskCriteria> getEnableTaskCriteriaList() {
		return enableTaskCriteriaList;
	}
	public List<TaskCriteria> getSetValueCriteriaList() {
		return setValueCriteriaList;
	}

	public Boolean getShowTaskResult() {
		return showTaskResult;
	}

	/**
	 * The primitive argument is autoboxed into the Boolean field, so a value set here is never
	 * null.
	 */
	void setShowTaskResult(boolean showTaskResult) {
		this.showTaskResult = showTaskResult;
	}

	public Boolean getHideTaskResult() {
		return hideTaskResult;
	}

	void setHideTaskResult(boolean hideTaskResult) {
		this.hideTaskResult = hideTaskResult;
	}

	public Boolean getEnableTaskResult() {
		return enableTaskResult;
	}

	void setEnableTaskResult(boolean enableTaskResult) {
		this.enableTaskResult = enableTaskResult;
	}

	public Boolean getDisableTaskResult() {
		return disableTaskResult;
	}

	void setDisableTaskResult(boolean disableTaskResult) {
		this.disableTaskResult = disableTaskResult;
	}
	public Boolean getSetValueTaskResult() {
		return setValueTaskResult;
	}

	void setSetValueTaskResult(boolean setValueTaskResult) {
		this.setValueTaskResult = setValueTaskResult;
	}

	public String getValueForSetValueTask() {
		return valueForSetValueTask;
	}

	void setValueForSetValueTask(String valueForSetValueTask) {
		this.valueForSetValueTask = valueForSetValueTask;
	}

	public boolean isSatisfiedConditionMoreThanOne() {
		return isSatisfiedConditionMoreThanOne;
	}

	void setSatisfiedConditionMoreThanOne(boolean isSatisfiedConditionMoreThanOne) {
		this.isSatisfiedConditionMoreThanOne = isSatisfiedConditionMoreThanOne;
	}

	public List<TaskCriteria> getAllRecordsTaskList() {
		return allRecordsTaskList;
	}

	/**
	 * List.remove(Object) drops the first equal element and does nothing when none is present. The
	 * add methods keep each list free of duplicates, so one call removes the entry fully, unless a
	 * duplicate was inserted through a getter.
	 */
	void removeShowTaskCriteria(TaskCriteria showTaskCriteria) {

		showTaskCriteriaList.remove(showTaskCriteria);

	}

	void removeHideTaskCriteria(TaskCriteria hideTaskCriteria) {

		hideTaskCriteriaList.remove(hideTaskCriteria);

	}

	void removeDisableTaskCriteria(TaskCriteria disableTaskCriteria) {

		disableTaskCriteriaList.remove(disableTaskCriteria);

	}

	void removeEnableTaskCriteria(TaskCriteria enableTaskCriteria) {

		enableTaskCriteriaList.remove(enableTaskCriteria);

	}
	void removeSetValueCriteria(TaskCriteria setValueTaskCriteria) {

		setValueCriteriaList.remove(setValueTaskCriteria);

	}

	void removeShowSubformAddTaskCriteria(TaskCriteria showSubformAddTaskCriteria) {

		showSubformAddTaskCriteriaList.remove(showSubformAddTaskCriteria);

	}

	void removeHideSubformAddTaskCriteria(TaskCriteria hideSubformAddTaskCriteria) {

		hideSubformAddTaskCriteriaList.remove(hideSubformAddTaskCriteria);

	}

	void removeShowSubformDeleteTaskCriteria(TaskCriteria showSubformDeleteTaskCriteria) {

		showSubformDeleteTaskCriteriaList.remove(showSubformDeleteTaskCriteria);
	}

	void removeHideSubformDeleteTaskCriteria(TaskCriteria hideSubformDeleteTaskCriteria) {
		hideSubformDeleteTaskCriteriaList.remove(hideSubformDeleteTaskCriteria);
	}

	public boolean isContainsSuccessMessageTask() {
		return isContainsSuccessMessageTask;
	}

	/**
	 * Adding to successMessageTaskList does not set this flag; the two are kept separately.
	 */
	void setSuccessMessageTask(boolean isSuccessMessageTask) {
		this.isContainsSuccessMessageTask = isSuccessMessageTask;
	}

	public boolean isContainsOpenUrlTask() {
		return isContainsOpenUrlTask;
	}

	void setOpenUrlTask(boolean isOpenUrlTask) {
		this.isContainsOpenUrlTask = isOpenUrlTask;
	}
	/**
	 * Public and takes a Boolean, so passing null clears the stored result.
	 */
	public void setHideSubformDeleteTaskResult(Boolean hideSubformDeleteTaskResult) {
		this.hideSubformDeleteTaskResult = hideSubformDeleteTaskResult;
	}
	public void setShowSubformAddTaskResult(Boolean showSubformAddTaskResult) {
		this.showSubformAddTaskResult = showSubformAddTaskResult;
	}
	public void setHideSubformAddTaskResult(Boolean hideSubformAddTaskResult) {
		this.hideSubformAddTaskResult = hideSubformAddTaskResult;
	}
	public void setShowSubformDeleteTaskResult(Boolean showSubformDeleteTaskResult) {
		this.showSubformDeleteTaskResult = showSubformDeleteTaskResult;
	}

	public List<ZCField> getConditionFieldsObjects() {
		return conditionFieldsObjects;
	}

	public List<TaskCriteria> getHideSubformAddTaskCriteriaList() {
		return hideSubformAddTaskCriteriaList;
	}

	public List<TaskCriteria> getShowSubformAddTaskCriteriaList() {
		return showSubformAddTaskCriteriaList;
	}

	public List<TaskCriteria> getShowSubformDeleteTaskCriteriaList() {
		return showSubformDeleteTaskCriteriaList;
	}

	public List<TaskCriteria> getHideSubformDeleteTaskCriteriaList() {
		return hideSubformDeleteTaskCriteriaList;
	}

	public List<ZCField> getParentFieldsList() {
		return parentFieldsList;
	}

	public Boolean getShowSubformAddTaskResult() {
		return showSubformAddTaskResult;
	}

	public Boolean getHideSubformAddTaskResult() {
		return hideSubformAddTaskResult;
	}

	public Boolean getShowSubformDeleteTaskResult() {
		return showSubformDeleteTaskResult;
	}

	public Boolean getHideSubformDeleteTaskResult() {
		return hideSubformDeleteTaskResult;
	}
	
	
	/**
	 * Same merge as addToTaskFields: fields already present by equals are skipped, and the order
	 * of first appearance is kept.
	 */
	void addParentFieldsList(List<ZCField> parentFieldsList){
		for(int i=0;i<parentFieldsList.size();i++){
			ZCField zcField = parentFieldsList.get(i);
			if(!this.parentFieldsList.contains(zcField)){
				this.parentFieldsList.add(zcField);
			}
		}
	}
	
	/**
	 * Stores the given list as the condition fields and also merges it into parentFieldsList,
	 * which is not cleared first. For example, setting [a, b] and then [b, c] leaves conditions
	 * [b, c] and parents [a, b, c]. A null argument is stored first, and then the merge loop
	 * throws NullPointerException.
	 */
	public void setConditionFieldObjects(List<ZCField> conditionFieldsObject) {
		this.conditionFieldsObjects = conditionFieldsObject;
		addParentFieldsList(conditionFieldsObject);
	}
	/**
	 * Merges buttons the same way, skipping any already present by equals.
	 */
	void addToTaskButtons(List<ZCButton> button){
		for(int i=0;i<button.size();i++){
			ZCButton zcButton=button.get(i);
			if(!this.taskButtons.contains(zcButton)){
				this.taskButtons.add(zcButton);
			}
		}
	}
	public List<ZCButton> getTaskButtons(){
		return this.taskButtons;
	}
	/**
	 * Package-private, unlike most accessors here, so only code in this package can read or set
	 * it.
	 */
	String getSubFieldLinkName(){
		return this.subFieldLinkName;
	}
	void setSubFieldLinkName(String subFieldLinkName){
		this.subFieldLinkName = subFieldLinkName;
	}
}
