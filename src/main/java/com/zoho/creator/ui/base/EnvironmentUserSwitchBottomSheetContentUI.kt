/*
 * Builds the Compose content of the demo-user switch sheet. constructUi takes the current
 * environment's users, grouped by type from the fragment's buildGroups, and lays them out in one
 * LazyColumn: a header for each group, then that group's user rows. The selected user is kept in
 * remembered state, seeded from the app's current demo user. A tap moves the radio by updating
 * that state, then passes the user to the caller's callback. renderUserItem draws one row, and
 * rows flagged isAdmin get an extra trailing label.
 */
package com.zoho.creator.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.util.toTextStyle
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCDemoUser

object EnvironmentUserSwitchBottomSheetContentUI {

    @Composable
    fun renderGroupHeader(group: Group, modifier: Modifier) {
        // The theme is read from the composition's context, and its color values are wrapped in
        // Color before use.
        val theme = LocalContext.current.getThemeDetails()
        Text(
            text = group.title,
            modifier = modifier.padding(horizontal = 24.dp),
            color = Color(theme.colors.textColors.primaryText),
            style = theme.typography.styles.titleStyle().toTextStyle()
        )
    }

    @Composable
    fun renderUserItem(user: ZCDemoUser, selected: Boolean, onSelect: () -> Unit) {
        val theme = LocalContext.current.getThemeDetails()
        // Modifier order matters: the first padding sits outside the rounded background and leaves
        // a margin around the card, clickable covers only the card, and the last padding spaces
        // the content inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(color = Color(theme.colors.surface.base), shape = RoundedCornerShape(12.dp))
                .clickable { onSelect() }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null onClick the radio only shows state, so the whole row is the single tap
            // target through its clickable.
            RadioButton(selected = selected, onClick = null)
            Column(modifier = Modifier.padding(start = 12.dp), verticalArrangement = Arrangement.Center) {
                Text(text = user.name, color = Color(theme.colors.textColors.secondaryText), style = theme.typography.styles.titleStyle().toTextStyle())
                Spacer(modifier = Modifier.height(4.dp))
                // The current user shows its detail line, every other user shows role and email
                // instead.
                // The signed-in user's own entry carries the isAdmin flag (see the demo-user list
                // parsing); its detail line is its email.
                if (user.isAdmin) {
                    Text(text = user.emailId, color = Color(theme.colors.textColors.secondaryText), style = theme.typography.body.toTextStyle())
                } else {
                    val subtitle = if (user.roleName.isEmpty()) user.emailId else "${user.roleName} - ${user.emailId}"
                    Text(text = subtitle, color = Color(theme.colors.textColors.secondaryText), style = theme.typography.body.toTextStyle())
                }
            }
            if (user.isAdmin) {
                // The weighted spacer takes the leftover width, so the label sits at the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.ui_label_myself),
                    modifier = Modifier
                        .background(color = Color(theme.schemes.action.container), shape = RoundedCornerShape(100.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = Color(theme.schemes.action.accent),
                    style = theme.typography.body.toTextStyle()
                )
            }
        }
    }

    @Composable
    fun constructUi(appInfo: ZCApplication, modifier: Modifier, onUserSelected: (ZCDemoUser) -> Unit) {
        val context = LocalContext.current
        // Built once and kept across recompositions with no key, so later changes to appInfo or
        // its environment do not rebuild the groups; buildGroups' precondition on the environment
        // map applies here too.
        val groups = remember { EnvironmentUserSwitchBottomSheetFragment.buildGroups(context, appInfo) }
        // Seeded once from currentDemoUser; a null value means no row starts selected.
        val selectedState = remember { mutableStateOf(appInfo.currentDemoUser) }
        LazyColumn(
            modifier = modifier
                .wrapContentHeight()
                .navigationBarsPadding(),
            contentPadding = PaddingValues(top = 20.dp, bottom = 30.dp)
        ) {
            // Each group adds one header item plus one item per user, so two users and one portal
            // user make five lazy items.
            groups.forEach { group ->
                item { renderGroupHeader(group, Modifier) }
                itemsIndexed(group.items) { index, user ->
                    Column {
                        // The index counts within a group, so the first row under each header gets
                        // no top gap.
                        if (index > 0) Spacer(modifier = Modifier.height(8.dp))
                        // Matching is by id, so a different instance carrying the current user's
                        // id still shows as selected.
                        val isSelected = selectedState.value?.id == user.id
                        renderUserItem(user, isSelected) {
                            // The state is set before the callback, so the radio shows the choice
                            // even if the callback closes the sheet.
                            selectedState.value = user
                            onUserSelected(user)
                        }
                    }
                }
            }
        }
    }

}
