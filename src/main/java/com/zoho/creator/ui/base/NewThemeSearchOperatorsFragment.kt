/*
 * Shows a scrolling list of operator names inside a parent dialog and reports the one tapped.
 * onCreate reads the application, operator list, selected operator and field name from the
 * arguments, and takes the view model scoped to the grandparent fragment, so the choice reaches
 * the search screen that shares that model. onViewCreated puts the Compose content into the
 * general purpose layout. A tap on a row writes the (field, operator) pair to operatorState and
 * dismisses the parent when it is a DialogFragment. onCreate must run before composition, because
 * the list and the view model are lateinit.
 */
package com.zoho.creator.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme

import com.zoho.creator.framework.model.ZCApplication

class NewThemeSearchOperatorsFragment : Fragment() {
    private var app : ZCApplication? = null
    private var selectedOperator: String? = null
    private var selectedFieldName: String = ""
    lateinit var operators: List<String>
    private lateinit var viewModel : NewThemeSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = arguments?.getParcelable<ZCApplication>("ZC_APP")
        // The list argument is required: without OPERATORS_LIST the non-null assertion throws.
        operators = arguments?.getStringArrayList("OPERATORS_LIST")!!
        selectedOperator = arguments?.getString("SELECTED_OPERATOR")
        // A missing field name keeps the empty default instead of null.
        selectedFieldName = arguments?.getString("SELECTED_FIELD_NAME")?:selectedFieldName
        // Two levels up: this fragment sits in a parent, which sits in the fragment that owns the
        // shared view model; requireParentFragment throws if either level is absent.
        viewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[NewThemeSearchViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the fragment manager attaches it to the container.
        val view = inflater.inflate(R.layout.general_purpose_compose_view_layout,container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout may come without its ComposeView; one is then added to it.
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
            ?: ComposeView(requireContext()).also { (view as ViewGroup).addView(it) }
        composeView.setContent {
            ZCComposeTheme.Provide(requireContext()) { ThemeSearchOperatorsComposable() }
        }
    }

    @Composable
    fun ThemeSearchOperatorsComposable(){
        val colors = ZCComposeTheme.colorSystem.colors
        // Passes nested scroll from the lazy list to the hosting view system, so an enclosing
        // scrolling view can react to it.
        val nestedScrollConnection = rememberNestedScrollInteropConnection()
        Column(
            modifier = Modifier
                .background(colors.surface)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .nestedScroll(nestedScrollConnection)
        ) {
            // Rows are keyed by position only, so duplicate operator names still show as separate
            // rows.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(operators){ operator ->
                    Text(
                        text = operator,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The search screen observes the chosen (field, operator) pair.
                                viewModel.operatorState.value = Pair(selectedFieldName, operator)
                                (parentFragment as? DialogFragment)?.dismiss()
                            }
                            .padding(16.dp),
                        color = colors.onSurface
                    )
                }
            }
        }
    }
}
