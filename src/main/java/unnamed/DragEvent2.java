package unnamed;

public enum DragEvent2 {
    DRAG_STARTED,
    DRAG_ENDED;


    DragEvent2() {}
}
