/*
 * Two-argument callback that sends its five stored values, the gk3 given as the first argument and
 * bh4.v0(9) to one of several render methods picked by kind. Kinds 0 to 5 each reach a different
 * method, while kind 6 and every other value call FieldRenderer.render. The second argument must
 * be an Integer, since the cast throws otherwise, but its value is not read. Every branch returns
 * vlg.a.
 */
package unnamed;

public final class KeyedInvoker implements q27 {
	public final int kind;
	public final BiConsumer2 scope;
	public final FormField params;
	public final FieldOptions options;
	public final c27 modifier;
	public final q27 trailingIcon;

	/**
	 * kind is kept to choose the render target on each invoke; the other five references are
	 * stored as given and passed in the same order on every call.
	 */
	public KeyedInvoker(BiConsumer2 scope, FormField params, FieldOptions options, c27 modifier,
			q27 trailingIcon, int flags, int i) {
		this.kind = i;
		this.scope = scope;
		this.params = params;
		this.options = options;
		this.modifier = modifier;
		this.trailingIcon = trailingIcon;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// All branches pass the same arguments in the same order, so adding a target means adding
		// a case that calls a method with that signature.
		switch (this.kind) {
			case 0:
				gk3 composer = (gk3)p1;
				((Integer)p2).getClass();
				// Every branch computes the same bh4.v0(9) value instead of using the Integer
				// argument.
				int paramValue = bh4.v0(9);
				CurrencyContent.render(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer,
						paramValue);
				return vlg.a;
			case 1:
				gk3 composer2 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue2 = bh4.v0(9);
				CoroutineLauncher.renderField(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer2,
						paramValue2);
				return vlg.a;
			case 2:
				gk3 composer3 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue3 = bh4.v0(9);
				ListUtils4.renderList(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer3,
						paramValue3);
				return vlg.a;
			case 3:
				gk3 composer4 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue4 = bh4.v0(9);
				CoroutineLauncher.renderFieldAlt(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer4,
						paramValue4);
				return vlg.a;
			case 4:
				gk3 composer5 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue5 = bh4.v0(9);
				CompatUtils.renderPanelAlt(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer5,
						paramValue5);
				return vlg.a;
			case 5:
				gk3 composer6 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue6 = bh4.v0(9);
				CompatUtils.renderPanel(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer6,
						paramValue6);
				return vlg.a;
			case 6:
				gk3 composer7 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue7 = bh4.v0(9);
				FieldRenderer.render(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer7,
						paramValue7);
				return vlg.a;
			// Any kind outside 0 to 6 lands here and behaves exactly like kind 6.
			default:
				gk3 composer8 = (gk3)p1;
				((Integer)p2).getClass();
				int paramValue8 = bh4.v0(9);
				FieldRenderer.render(
						this.scope,
						this.params,
						this.options,
						this.modifier,
						this.trailingIcon,
						composer8,
						paramValue8);
				return vlg.a;
		}
	}
}
