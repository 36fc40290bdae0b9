package unnamed;

public enum LifecycleState2 {
    ACTIVE,
    INACTIVE;

    LifecycleState2(){

    }
}
