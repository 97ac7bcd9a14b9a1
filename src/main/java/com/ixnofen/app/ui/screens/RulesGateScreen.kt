/*
 * Shows a gate screen: the header comes from the supplied RulesGateContent, then a scrolling,
 * numbered list of rules from a string array, then a fixed row with decline and accept buttons.
 * Both buttons go through RulesViewModel and pass their navigation callback along, so the view
 * model decides when onAccepted or onDeclined runs.
 */
package com.ixnofen.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixnofen.app.R
import com.ixnofen.app.ui.RulesGateContent
import com.ixnofen.app.ui.components.NovaGradientButton
import com.ixnofen.app.ui.viewmodel.RulesViewModel

/** The store rules, below the gate's header; accept stores the choice, decline signs out. */
@Composable
fun RulesGateScreen(
    onAccepted: () -> Unit,
    onDeclined: () -> Unit,
    content: RulesGateContent,
    viewModel: RulesViewModel = hiltViewModel(),
) {
    Column(Modifier.fillMaxSize()) {
        content.Header()
        // weight(1f) gives the rules the height left between the header and the buttons, so the
        // button row stays visible however long the list is.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.rules_title), style = MaterialTheme.typography.headlineSmall)
            // Numbering starts at 1: the rule at index 0 is shown as "1. " followed by its text.
            stringArrayResource(R.array.store_rules).forEachIndexed { i, rule ->
                Text("${i + 1}. $rule", style = MaterialTheme.typography.bodyLarge)
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons have weight 1f, so they split the row's width equally.
            OutlinedButton(onClick = { viewModel.decline(onDeclined) }, modifier = Modifier.weight(1f)) {
                Text(stringResource(R.string.rules_reject))
            }
            NovaGradientButton(
                text = stringResource(R.string.rules_accept),
                onClick = { viewModel.accept(onAccepted) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}
