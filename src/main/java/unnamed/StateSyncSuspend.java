/*
 * Copies one text from a NameField into a MutableState holding an Event, chosen by classId: 0 the
 * subtitle, 1 the description, and any other value the placeholder. invoke builds a fresh copy
 * through create and runs it at once with unit as the resumed value. Each branch writes only when
 * the text differs, so an unchanged text leaves the state object untouched.
 */
package unnamed;

public final class StateSyncSuspend extends ArityContinuation implements TwoArgFunction {
    public final int classId;
    public final NameField viewModel;
    public final MutableState state;

    public StateSyncSuspend( NameField nameField, MutableState mutableState, Continuation continuation, int i ) {
        super( 2, continuation );
        this.classId = i;
        this.viewModel = nameField;
        this.state = mutableState;
    }

    /**
     * The object argument is ignored; the copy keeps the field, the state and the classId.
     */
    @Override
    public final Continuation create( Object obj, Continuation continuation ) {
        NameField nameField = this.viewModel;
        MutableState mutableState = this.state;
        switch( this.classId ) {
            case 0:
                return new StateSyncSuspend( nameField, mutableState, continuation, 0 );
            case 1:
                return new StateSyncSuspend( nameField, mutableState, continuation, 1 );
            default:
                return new StateSyncSuspend( nameField, mutableState, continuation, 2 );
        }
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        Object invokeSuspend;
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch( i ) {
            case 0:
                invokeSuspend = ( (StateSyncSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
            case 1:
                invokeSuspend = ( (StateSyncSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
            default:
                invokeSuspend = ( (StateSyncSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend( Object obj ) {
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        NameField nameField = this.viewModel;
        MutableState mutableState = this.state;
        switch( i ) {
            case 0:
                FormUtils.throwIfFailed( obj );
                // The state must already hold an Event, or the cast fails. For example, a state
                // text "Hi" and a subtitle "Hello" write a new Event, while matching texts write
                // nothing.
                if( !MediaUtils2.areEqual( ( (Event) mutableState.getValue() ).annotatedText.text, nameField.getSubtitle() ) ) {
                    // The new Event gets 0L and 6 as its other arguments, the same in all three
                    // branches.
                    mutableState.setValue( new Event( nameField.getSubtitle(), 0L, 6 ) );
                }
                return unitValue;
            case 1:
                FormUtils.throwIfFailed( obj );
                // Same check as the subtitle branch; getDescription is read twice, once to compare
                // and once to build the Event.
                if( !MediaUtils2.areEqual( ( (Event) mutableState.getValue() ).annotatedText.text, nameField.getDescription() ) ) {
                    mutableState.setValue( new Event( nameField.getDescription(), 0L, 6 ) );
                }
                return unitValue;
            default:
                FormUtils.throwIfFailed( obj );
                if( !MediaUtils2.areEqual( ( (Event) mutableState.getValue() ).annotatedText.text, nameField.getPlaceholder() ) ) {
                    mutableState.setValue( new Event( nameField.getPlaceholder(), 0L, 6 ) );
                }
                return unitValue;
        }
    }
}
