/*
 * Holds shared error types and factories that build error scopes, constructors and types from an
 * error kind plus string arguments. createErrorType chains the other factories. It builds an
 * ErrorTypeConstructor from the kind and args, then an ErrorTypeImpl with an empty argument list.
 * That type's scope is an ERROR_TYPE_SCOPE named after the constructor's string form. Each factory
 * copies the varargs array with Arrays.copyOf before passing it on, so later changes to a caller's
 * array do not reach the created objects.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
   public static final ErrorTypes INSTANCE = new ErrorTypes();
   public static final ErrorScope errorScope = ErrorScope.INSTANCE;
   public static final UnresolvedErrorType unknownClassType = new UnresolvedErrorType(Surface2.wrap(String.format(ErrorMessages.ERROR_CLASS.getFormat(),
           Arrays.copyOf(new Object[]{"unknown class"}, 1))));
   public static final ErrorTypeImpl cyclicSupertypesError = createErrorType(ErrorTypeKind.CYCLIC_SUPERTYPES);
   public static final ErrorTypeImpl errorPropertyType = createErrorType(ErrorTypeKind.ERROR_PROPERTY_TYPE);
   public static final Set errorNames = AccountLookup.setOf(new ErrorNameItem());

   public static final ErrorScopeImpl createScope(ErrorScopeKind kind, boolean strict, String... args) {
      // strict selects a StrictErrorScope; otherwise a plain ErrorScopeImpl is returned.
      if (strict) {
         String[] copied;
         return new StrictErrorScope(kind, Arrays.copyOf(copied = Arrays.copyOf(args, args.length), copied.length));
      }
      return new ErrorScopeImpl(kind, Arrays.copyOf(args, args.length));
   }

   public static final ErrorScopeImpl createScopeNoFlag(ErrorScopeKind kind, String... args) {
      return createScope(kind, false, Arrays.copyOf(args, args.length));
   }

   public static final ErrorTypeImpl createErrorType(ErrorTypeKind kind, String... args) {
      String[] copied = Arrays.copyOf(args, args.length);
      ErrorTypeConstructor constructor = createErrorTypeConstructor(kind, Arrays.copyOf(copied, copied.length));
      String[] arguments = Arrays.copyOf(copied, copied.length);
      return createErrorTypeWithScope(kind, EmptyItemList.INSTANCE, constructor, arguments);
   }

   public static ErrorTypeConstructor createErrorTypeConstructor(ErrorTypeKind kind, String... args) {
      return new ErrorTypeConstructor(kind, Arrays.copyOf(args, args.length));
   }

   public static ErrorTypeImpl createErrorTypeWithScope(ErrorTypeKind kind, List arguments, FunctionDescriptor constructor, String... args) {
      return new ErrorTypeImpl(constructor, createScopeNoFlag(ErrorScopeKind.ERROR_TYPE_SCOPE, constructor.toString()), kind, arguments, false, Arrays.copyOf(args, args.length));
   }

   /**
    * Returns false for null. It returns true when the declaration or its original is an
    * UnresolvedErrorType, or when the declaration is the shared errorScope.
    */
   public static final boolean isError(Declaration declaration) {
      return declaration != null && (declaration instanceof UnresolvedErrorType || declaration.getOriginal() instanceof UnresolvedErrorType || declaration == errorScope);
   }
}
