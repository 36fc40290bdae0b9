/*
 * Holds the answers given to one question and whether several may be chosen. Equality and hash
 * code cover all three fields.
 */
package unnamed;

import java.util.List;

public final class QuestionAnswer
{
    public final String questionId;
    public final List answers;
    public final boolean multiSelect;
    
    public QuestionAnswer(final String questionId, final List answers, final boolean multiSelect) {
        // answers must not be null; questionId is not checked here, but equals and hashCode call
        // its methods.
        answers.getClass();
        this.questionId = questionId;
        this.answers = answers;
        this.multiSelect = multiSelect;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof QuestionAnswer) {
                final QuestionAnswer questionAnswer = (QuestionAnswer)o;
                // All three must match: the id by equals, answers through MediaUtils2.areEqual,
                // and multiSelect exactly.
                if (this.questionId.equals(questionAnswer.questionId) && MediaUtils2.areEqual(this.answers, questionAnswer.answers) && this.multiSelect == questionAnswer.multiSelect) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Starts from questionId's hash times 31 and feeds answers through hashStep with factor
        // 31. multiSelect's hash is added last.
        final int hash = ObjectUtils.hashStep(this.questionId.hashCode() * 31, 31, this.answers);
        return Boolean.hashCode(this.multiSelect) + hash;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("QuestionAnswer(questionId=");
        sb.append(this.questionId);
        sb.append(", answers=");
        sb.append(this.answers);
        sb.append(", isMultiSelect=");
        // The output reads, for example, "QuestionAnswer(questionId=q1, answers=[a],
        // isMultiSelect=true)".
        return ToastUtil.appendClosing(")", sb, this.multiSelect);
    }
}
