/*
 * Holds the suspended state of CommentsRepository.fetchComments: invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls fetchComments again with this object.
 */
package unnamed;

public final class SuspendContinuation7 extends ContinuationImpl2 {

  public CommentsRepository savedRepository;
  public int savedValue;
  public Object result;
  public int label;
  public final CommentsRepository repository;

  public SuspendContinuation7(CommentsRepository commentsRepository, ContinuationImpl2 continuation) {
    super(continuation);
    this.repository = commentsRepository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.repository.fetchComments(this);
  }
}
