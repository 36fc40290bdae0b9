/*
 * Runs one of three layout steps for a LayoutPassNode, picked by kind, and returns Unit in every
 * case. Kind 0 passes C to L on f.a(). Kind 1 resets per-child bookkeeping, runs C().J0().b(), and
 * then compares each child's saved p.h with its current w(), calling R() and E() on the parent
 * where they differ. Any other kind places f.a() at offset J through a placement scope, with a
 * graphics layer, a layer block or neither.
 */
package unnamed;

public final class LayoutPassAction implements Function0 {
   public final int kind;
   public final LayoutPassNode node;

   public LayoutPassAction(LayoutPassNode node, int i) {
      this.kind = i;
      this.node = node;
   }

   @Override
   public final Object invoke() {
      int i = this.kind;
      Unit unit = Unit.INSTANCE;
      LayoutPassNode LookaheadCapablePlaceable = this.node;
      switch (i) {
         case 0:
            LookaheadCapablePlaceable.f.a().L(LookaheadCapablePlaceable.C);
            return unit;
         case 1:
            MeasurePassState measurePassState = LookaheadCapablePlaceable.f;
            measurePassState.i = 0;
            LayoutNode layoutNode = measurePassState.a;
            PrimitiveArrayList A = layoutNode.A();
            Object[] objArr = A.a;
            int i2 = A.c;
            for (int i3 = 0; i3 < i2; i3++) {
               // First pass over the children: each child's p.h takes the previous p.i, p.i is
               // reset to Integer.MAX_VALUE, u is cleared, and an InLayoutBlock value becomes
               // NotUsed.
               LayoutPassNode layoutPassNode = ((LayoutNode) objArr[i3]).H.p;
               layoutPassNode.h = layoutPassNode.i;
               layoutPassNode.i = Integer.MAX_VALUE;
               layoutPassNode.u = false;
               if (layoutPassNode.l == MeasureBlockKind.InLayoutBlock) {
                  layoutPassNode.l = MeasureBlockKind.NotUsed;
               }
            }
            PrimitiveArrayList A2 = layoutNode.A();
            Object[] objArr2 = A2.a;
            int i4 = A2.c;
            for (int i5 = 0; i5 < i4; i5++) {
               LayoutNode layoutNode2 = (LayoutNode) objArr2[i5];
               // y.d is cleared on every child before b() runs and is copied into y.e by the last
               // loop after it.
               layoutNode2.H.p.y.d = false;
            }
            // Only when C().o is true, the o flag on each child's G.e is set true before b() and
            // set false right after it.
            if (LookaheadCapablePlaceable.C().o) {
               NodeListView nodeListView = (NodeListView) layoutNode.o();
               int size = ((PrimitiveArrayList) nodeListView.b).c;
               for (int i11 = 0; i11 < size; i11++) {
                  ((PlaceableWithLayer) ((LayoutNode) nodeListView.get(i11)).G.e).o = true;
               }
            }
            LookaheadCapablePlaceable.C().J0().b();
            if (LookaheadCapablePlaceable.C().o) {
               NodeListView nodeListView2 = (NodeListView) layoutNode.o();
               int size2 = ((PrimitiveArrayList) nodeListView2.b).c;
               for (int i6 = 0; i6 < size2; i6++) {
                  ((PlaceableWithLayer) ((LayoutNode) nodeListView2.get(i6)).G.e).o = false;
               }
            }
            PrimitiveArrayList A3 = layoutNode.A();
            Object[] objArr3 = A3.a;
            int i7 = A3.c;
            for (int i8 = 0; i8 < i7; i8++) {
               LayoutNode layoutNode3 = (LayoutNode) objArr3[i8];
               MeasurePassState measurePassState2 = layoutNode3.H;
               // A child whose w() no longer matches the p.h saved above makes the parent call R()
               // and E(); for example, p.h 1 with w() now 3 triggers both. If w() is
               // Integer.MAX_VALUE, q.j0(false) also runs when c is set or ComposeUtils.I holds,
               // and p.m0() follows.
               if (measurePassState2.p.h != layoutNode3.w()) {
                  layoutNode.R();
                  layoutNode.E();
                  if (layoutNode3.w() == Integer.MAX_VALUE) {
                     if (measurePassState2.c || ComposeUtils.I(layoutNode3)) {
                        DirtyFlag dirtyFlag = measurePassState2.q;
                        dirtyFlag.j0(false);
                     }
                     measurePassState2.p.m0();
                  }
               }
            }
            PrimitiveArrayList A4 = layoutNode.A();
            Object[] objArr4 = A4.a;
            int i9 = A4.c;
            for (int i10 = 0; i10 < i9; i10++) {
               LayoutMeasureState layoutMeasureState = ((LayoutNode) objArr4[i10]).H.p.y;
               layoutMeasureState.e = layoutMeasureState.d;
            }
            return unit;
         default:
            MeasurePassState measurePassState3 = LookaheadCapablePlaceable.f;
            IntrinsicMeasureScope intrinsicMeasureScope = measurePassState3.a().y;
            // The placement scope comes from a().y.p when it is present, and otherwise from the
            // AndroidComposeViewHolder that MeasureScopeResolver.a returns for f.a.
            ItemMeasureScope itemMeasureScope = intrinsicMeasureScope == null ? null : intrinsicMeasureScope.p;
            if (itemMeasureScope == null) {
               itemMeasureScope = ((AndroidComposeViewHolder) MeasureScopeResolver.a(measurePassState3.a)).getPlacementScope();
            }
            Function1 function1 = LookaheadCapablePlaceable.H;
            GraphicsLayer graphicsLayer = LookaheadCapablePlaceable.I;
            if (graphicsLayer != null) {
               PlaceableWithLayer a = measurePassState3.a();
               long j = LookaheadCapablePlaceable.J;
               ItemMeasureScope.a(itemMeasureScope, a);
               a.b0(LongValue.d(j, a.e), LookaheadCapablePlaceable.K, graphicsLayer);
            } else if (function1 == null) {
               Dimensions2 a2 = measurePassState3.a();
               long j2 = LookaheadCapablePlaceable.J;
               ItemMeasureScope.a(itemMeasureScope, a2);
               a2.Z(LongValue.d(j2, a2.e), LookaheadCapablePlaceable.K, null);
            } else {
               Dimensions2 a3 = measurePassState3.a();
               long j3 = LookaheadCapablePlaceable.J;
               ItemMeasureScope.a(itemMeasureScope, a3);
               a3.Z(LongValue.d(j3, a3.e), LookaheadCapablePlaceable.K, function1);
            }
            return unit;
      }
   }
}
