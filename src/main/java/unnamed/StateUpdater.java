/*
 * Handles a text edit event for one contact-name field, chosen by index: 0 nickname, 1 given name,
 * 2 family name, 3 organization, any other value job title. Each branch stores the event in
 * listState and calls ListUtils4.syncFields with the view model and the five states. It then gives
 * the event's text to the matching view model update and, when onResult is set, passes scope and
 * the same text to it. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

public final class StateUpdater implements UnaryFunction {

    /**
     * Fixed per instance, so one instance serves one field; any value outside 0 to 3 takes the job
     * title branch.
     */
    public final int index;
    public final AddressValue viewModel;
    /**
     * May be null, in which case the branches skip the result callback.
     */
    public final TwoArgFunction onResult;
    public final FormField scope;
    public final MutableState listState;
    public final MutableState sortState;
    public final MutableState filterState;
    public final MutableState queryState;
    public final MutableState itemState;

    public StateUpdater(AddressValue viewModel, TwoArgFunction onResult, FormField scope, MutableState listState, MutableState sortState, MutableState filterState, MutableState queryState, MutableState itemState, int index) {
        super();
        this.index = index;
        this.viewModel = viewModel;
        this.onResult = onResult;
        this.scope = scope;
        this.listState = listState;
        this.sortState = sortState;
        this.filterState = filterState;
        this.queryState = queryState;
        this.itemState = itemState;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        UnitValue unit = UnitValue.INSTANCE;
        MutableState queryState = this.queryState;
        MutableState filterState = this.filterState;
        MutableState sortState = this.sortState;
        MutableState listState = this.listState;
        MutableState itemState = this.itemState;
        AddressValue viewModel = this.viewModel;
        FormField scope = this.scope;
        TwoArgFunction onResult = this.onResult;
        switch(index) {
            case 0:
                Event nicknameEvent = (Event)obj;
                // Throws NullPointerException for a null event before any state is written.
                nicknameEvent.getClass();
                listState.setValue(nicknameEvent);
                // The five states reach syncFields in a different order in each branch. Among them
                // listState is 3rd here, 4th for given name, 5th for family name, 1st for
                // organization and 2nd for job title. Since they are passed by position, keep each
                // order as it is when editing.
                ListUtils4.syncFields(viewModel, sortState, filterState, listState, queryState, itemState);
                AnnotatedString nickname = nicknameEvent.annotatedString;
                // Only the plain text of the AnnotatedString reaches the view model and onResult;
                // its annotations are not passed on.
                viewModel.updateNickname(nickname.text);
                if (onResult != null) {
                    onResult.invoke(scope, nickname.text);
                }

                return unit;
            case 1:
                Event givenNameEvent = (Event)obj;
                givenNameEvent.getClass();
                listState.setValue(givenNameEvent);
                ListUtils4.syncFields(viewModel, sortState, filterState, queryState, listState, itemState);
                AnnotatedString givenName = givenNameEvent.annotatedString;
                viewModel.updateGivenName(givenName.text);
                if (onResult != null) {
                    onResult.invoke(scope, givenName.text);
                }

                return unit;
            case 2:
                Event familyNameEvent = (Event)obj;
                familyNameEvent.getClass();
                listState.setValue(familyNameEvent);
                ListUtils4.syncFields(viewModel, sortState, filterState, queryState, itemState, listState);
                AnnotatedString familyName = familyNameEvent.annotatedString;
                viewModel.updateFamilyName(familyName.text);
                if (onResult != null) {
                    onResult.invoke(scope, familyName.text);
                }

                return unit;
            case 3:
                Event organizationEvent = (Event)obj;
                organizationEvent.getClass();
                listState.setValue(organizationEvent);
                ListUtils4.syncFields(viewModel, listState, sortState, filterState, queryState, itemState);
                AnnotatedString organization = organizationEvent.annotatedString;
                viewModel.updateOrganization(organization.text);
                if (onResult != null) {
                    onResult.invoke(scope, organization.text);
                }

                return unit;
            default:
                Event jobTitleEvent = (Event)obj;
                jobTitleEvent.getClass();
                listState.setValue(jobTitleEvent);
                ListUtils4.syncFields(viewModel, sortState, listState, filterState, queryState, itemState);
                AnnotatedString jobTitle = jobTitleEvent.annotatedString;
                viewModel.updateJobTitle(jobTitle.text);
                if (onResult != null) {
                    onResult.invoke(scope, jobTitle.text);
                }

                return unit;
        }
    }
}
