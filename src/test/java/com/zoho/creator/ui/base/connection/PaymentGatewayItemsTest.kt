/*
 * Renders the gateway cells in a plain ComponentActivity. The PaymentGatewayViewModel's private
 * gatewaysSource flow is filled through reflection, so no fetch takes place. The test walks down
 * to the Compose root under the content view, picks out cells by the logo content description, and
 * clicks the first one. It then checks that onSelect received exactly that gateway.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.framework.model.connection.ZCPaymentGateway
import com.zoho.creator.ui.base.R
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-gateway sheet's cells (old theme): each loaded gateway shows its logo and picks that gateway. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PaymentGatewayItemsTest {

    @Test
    fun eachGatewayShowsItsLogoAndCanBePicked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The model gets the activity's application and is handed to the composable directly,
        // bypassing any ViewModel provider.
        val model = PaymentGatewayViewModel(activity.application)
        val stripe = ZCPaymentGateway("stripe", "Stripe", "", false)
        // Reflection sets the backing MutableStateFlow directly. Renaming or retyping
        // gatewaysSource breaks this test at run time rather than at compile time.
        @Suppress("UNCHECKED_CAST")
        (PaymentGatewayViewModel::class.java.getDeclaredField("gatewaysSource").apply { isAccessible = true }
            .get(model) as MutableStateFlow<List<ZCPaymentGateway>?>).value = listOf(stripe, ZCPaymentGateway("paypal", "PayPal", "", false))
        // Records each value onSelect receives, in order.
        val picked = mutableListOf<Any>()
        activity.setContent { PaymentGatewayItems(viewModel = model, onSelect = { picked.add(it) }) }
        // Runs the first composition, so the semantics nodes exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        var view = activity.findViewById<android.view.View>(android.R.id.content)
        // Follows the first child at each level from the content view down to the Compose root.
        // This relies on the root being reached through first children only.
        while (view !is RootForTest) view = (view as android.view.ViewGroup).getChildAt(0)
        val nodes = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val logo = activity.getString(R.string.payment_gateway_logo)
        // Merged nodes are searched, so a clickable cell's content description includes its
        // logo's. Two gateways are expected to give exactly two cells.
        val cells = nodes.filter { logo in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(2, cells.size)
        // The first cell is expected to belong to the first gateway in the list. Its click must
        // pass that same object to onSelect.
        cells[0].config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Any>(stripe), picked)
    }
}
