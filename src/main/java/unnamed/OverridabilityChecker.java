/*
 * Decides whether a sub member overrides a super member once generics are erased, answering only
 * OVERRIDABLE or UNKNOWN. It gives up unless the sub member is a CheckContext without type
 * parameters, has no basic problem, and each of its parameter, return and receiver types is either
 * argument-free or raw. It then substitutes erased types into the super member, strips the copy's
 * type parameters, and defers to the default override rules.
 */
package unnamed;

import java.util.List;

public final class OverridabilityChecker implements OverridabilityStrategy {

  @Override
  public final ContractMode getContract() {
    // SUCCESS_ONLY fits isOverridable, which reports a positive answer or nothing, never a
    // definite failure.
    return ContractMode.SUCCESS_ONLY;
  }

  @Override
  public final OverridabilityResult isOverridable(CallableMember superMember,
      CallableMember subMember,
      ValueParameterHolder valueParameterHolder) {
    superMember.getClass();
    subMember.getClass();
    if (subMember instanceof CheckContext) {
      ClassifierOwner subFunction = (CheckContext) subMember;
      if (subFunction.getTypeParameters().isEmpty()) {
        OverridingCandidate wrapper = OverrideRules.findBasicProblem(superMember, subMember);
        // Any basic problem makes the check abstain rather than decide.
        if ((wrapper != null ? wrapper.getResult() : null) != null) {
          return OverridabilityResult.UNKNOWN;
        }
        List parameters = subFunction.getValueParameters();
        parameters.getClass();
        // Lazily chains the parameter types, then the return type, then the receiver type when
        // there is one, so a single loop can inspect the whole signature.
        TransformingSequence sequence =
            SequenceUtilsKt.map(new IterableWrapper(parameters, 1), ScopeFactory.TO_TYPE);
        ListenerRequest returnType = subFunction.returnType;
        returnType.getClass();
        FlatSequence withReturnType = SequenceUtilsKt.flatten(
            ArrayUtils.asSequence(new IterableSource[]{sequence, new IterableWrapper(returnType, 4)}));
        TypeReference typeReference = subFunction.extensionReceiver;
        List receiver =
            ListUtils4.listOfNotNull(typeReference != null ? typeReference.getType() : null);
        FlatSequence signatureTypes = SequenceUtilsKt.flatten(
            ArrayUtils.asSequence(new IterableSource[]{withReturnType, new IterableWrapper(receiver, 1)}));
        FlatteningIterator it = new FlatteningIterator(signatureTypes);
        while (it.hasNext()) {
          ListenerRequest type = (ListenerRequest) it.next();
          // A signature type that has arguments and is not raw ends the check, since erasure would
          // change it.
          if (!type.getValueParameters().isEmpty() && !(type.getEquivalenceKey() instanceof RawType)) {
            return OverridabilityResult.UNKNOWN;
          }
        }
        ErasingSubstitution substitution = new ErasingSubstitution();
        CallableMember substitute =
            (CallableMember) superMember.substitute(new SubstitutionAdapter(substitution));
        // If the super member cannot be substituted, no answer is given.
        if (substitute == null) {
          return OverridabilityResult.UNKNOWN;
        }
        if (substitute instanceof FunctionMember) {
          FunctionMember function = (FunctionMember) substitute;
          if (!function.getTypeParameters().isEmpty()) {
            // Type parameters are dropped so the erased copy lines up with the non-generic sub
            // member.
            substitute = function.newCopyBuilder().clearTypeParameters().build();
            substitute.getClass();
          }
        }
        OverrideOutcome outcome =
            OverrideRules.DEFAULT.checkOverride(substitute, subMember, false).getResult();
        outcome.getClass();
        // Only an OVERRIDABLE outcome is passed on; every other outcome becomes UNKNOWN.
        switch (outcome) {
          case OVERRIDABLE:
            return OverridabilityResult.OVERRIDABLE;
          default:
            return OverridabilityResult.UNKNOWN;
        }
      }
    }
    return OverridabilityResult.UNKNOWN;
  }
}
