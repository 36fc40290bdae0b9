/*
 * Builds one-line Kotlin-style signatures. renderFunction and renderProperty each write a keyword,
 * call appendReceiver for the receiver types, then add the name and a type through the shared
 * DEFAULT renderer.
 */
package unnamed;

import java.util.List;

public abstract class DescriptorRendererKt {
    public static final DescriptorRenderer renderer = DescriptorRenderer.DEFAULT;

    /**
     * Writes the extension receiver type and a dot, then the dispatch receiver type and a dot.
     * When both exist, the dispatch part is wrapped in parentheses, so types rendered as A and B
     * give A.(B.). With neither receiver, nothing is written.
     */
    public static void appendReceiver(TypeSubstitution typeSubstitution, StringBuilder sb) {
        ReceiverParameter extensionReceiver = DescriptorUtils.getExtensionReceiverParameter(typeSubstitution);
        ReceiverParameter dispatchReceiver = typeSubstitution.getDispatchReceiverParameter();
        boolean hasMultipleReceivers = (extensionReceiver != null && dispatchReceiver != null);

        if (extensionReceiver != null) {
            KotlinType type = extensionReceiver.getType();
            sb.append(renderer.renderType(type));
            sb.append(".");
        }

        if (hasMultipleReceivers) {
            sb.append("(");
        }

        if (dispatchReceiver != null) {
            KotlinType type = dispatchReceiver.getType();
            sb.append(renderer.renderType(type));
            sb.append(".");
        }

        if (hasMultipleReceivers) {
            sb.append(")");
        }
    }

    public static String renderFunction(FunctionDescriptor functionDescriptor) {
        StringBuilder sb = new StringBuilder();
        sb.append("fun ");
        appendReceiver(functionDescriptor, sb);

        Name name = ((NamedDescriptor) functionDescriptor).getName();
        sb.append(renderer.renderName(name, true));

        List valueParameters = functionDescriptor.getValueParameters();

        // Parameters are joined with a comma and space between an opening and closing parenthesis.
        // The result reads: fun, the receivers, the name, the parameter list, then a colon and the
        // return type.
        CollectionExtensions.joinTo(valueParameters, sb, ", ", "(", ")", ParameterRenderers.VALUE_PARAMETER, 48);

        sb.append(": ");
        KotlinType returnType = functionDescriptor.getReturnType();
        sb.append(renderer.renderType(returnType));

        return sb.toString();
    }

    public static String renderProperty(PropertyDescriptor propertyDescriptor) {
        StringBuilder sb = new StringBuilder();
        // The keyword follows isVar(), giving var or val. The text ends with a colon and the
        // property's type, with no parameter list.
        sb.append(propertyDescriptor.isVar() ? "var " : "val ");
        appendReceiver(propertyDescriptor, sb);

        Name name = propertyDescriptor.getName();
        sb.append(renderer.renderName(name, true));

        sb.append(": ");
        KotlinType returnType = propertyDescriptor.getType();
        sb.append(renderer.renderType(returnType));

        return sb.toString();
    }
}
