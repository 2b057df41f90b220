package de.torledex.planetwild.android.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import theme.ThemeDefaults
import theme.ThemeSizes

/**
 * Outlined text field whose State (Empty, Focused, Valid or Error) is derived from isValid, focus
 * and text. That state colours the cursor, selection, borders, icons and supporting text.
 */
@Composable
fun ValidatedTextField(
    value: String,
    label: String,
    placeholder: String?,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    // This has to follow the singleLine default because it reads it. With both
    // defaulted, maxLines becomes Int.MAX_VALUE; with singleLine = true and maxLines
    // defaulted, it becomes 1.
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    isValid: Boolean = false,
) {
        // The state holder is created once, starting at State.Empty, and stored. Later passes
        // reuse the stored object.
        val state: MutableState<State> = remember {
            androidx.compose.runtime.mutableStateOf(State.Empty, androidx.compose.runtime.structuralEqualityPolicy())
        }
        // An interaction source is created only when the slot is empty. Otherwise the stored one
        // is reused, so focus tracking survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused = interactionSource.collectIsFocusedAsState()
        // Precedence: isValid always wins. Next, unfocused and blank gives Empty, and focused
        // gives Focused unless the state is already Error. For example, typing "ab" while focused
        // shows Focused. Blurring shows Error, and refocusing keeps Error until isValid turns true
        // or the text is cleared while unfocused.
        state.value = (
            if (isValid) {
                State.Valid
            } else if (!(isFocused.value as Boolean) && value.isBlank()) {
                State.Empty
            } else if ((isFocused.value as Boolean) && state.value != State.Error) {
                State.Focused
            } else {
                State.Error
            }
        )
        val typography = ThemeDefaults.typography
        val materialTypography = Typography(bodyLarge = typography.bodyLarge, bodySmall = typography.bodySmall)
        val keyboardOptionsFinal = keyboardOptions
        val keyboardActionsFinal = keyboardActions
        val singleLineFinal = singleLine
        val maxLinesFinal = maxLines
        val minLinesFinal = minLines
        val errorFinal = error
        MaterialTheme(typography = materialTypography) {
                        // Rebuilt only when onValueChange changes or nothing is stored yet.
                        // Otherwise the same callback instance, holding onValueChange and state,
                        // is passed to the field.
                        val callbackSlot = remember(onValueChange) { TextFieldFocusCallback(onValueChange, state) }
                        val onChange = callbackSlot as (String) -> Unit
                        val textStyle = ThemeDefaults.typography.bodyLarge
                        val labelContent: @Composable () -> Unit = { Text(label) }
                        // A null hint means no placeholder slot at all.
                        val placeholderContent: (@Composable () -> Unit)? = if (placeholder == null) {
                            null
                        } else {
                            { Text(placeholder) }
                        }
                        val trailingIcon = validationIconLambda(state)
                        val supportingText = ErrorTextContent(errorFinal, state)
                        // The error look follows the derived state, not whether an error message
                        // was given.
                        val isError = state.value == State.Error
                        val cornerSize = CornerSize(ThemeSizes.cornerRadius)
                        // All four corners use ThemeSizes.cornerRadius.
                        val shape = RoundedCornerShape(cornerSize, cornerSize, cornerSize, cornerSize)
                        val focusedTextColor = ThemeDefaults.colors().text
                        val unfocusedTextColor = ThemeDefaults.colors().text
                        val disabledTextColor = ThemeDefaults.colors().text
                        val focusedContainerColor = ThemeDefaults.colors().background
                        val unfocusedContainerColor = ThemeDefaults.colors().background
                        val disabledContainerColor = ThemeDefaults.colors().background
                        val cursorColor = state.value.color()
                        val errorCursorColor = state.value.color()
                        // Both selection colours come from the current state colour; the second
                        // one is derived with 0.4f.
                        val selectionColors = androidx.compose.foundation.text.selection.TextSelectionColors(
                            state.value.color(),
                            state.value.color().copy(alpha = 0.4f)
                        )
                        val focusedBorderColor = state.value.color()
                        val unfocusedBorderColor = state.value.color()
                        val disabledBorderColor = state.value.color()
                        val errorBorderColor = state.value.color()
                        val focusedLeadingIconColor = state.value.color()
                        val unfocusedLeadingIconColor = state.value.color()
                        val disabledLeadingIconColor = state.value.color()
                        // Neutral outline unless the field shows an error or a valid value
                        val stateOutlineColor: Color
                        // Empty and Focused use the theme outline. Error and Valid use their own
                        // state colour.
                        if (state.value != State.Error && state.value != State.Valid) {
                            stateOutlineColor = ThemeDefaults.colors().outline
                        } else {
                            stateOutlineColor = state.value.color()
                        }
                        val colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor,
                            unfocusedTextColor,
                            disabledTextColor,
                            errorTextColor = ThemeDefaults.colors().text,
                            focusedContainerColor,
                            unfocusedContainerColor,
                            disabledContainerColor,
                            errorContainerColor = ThemeDefaults.colors().background,
                            cursorColor,
                            errorCursorColor,
                            selectionColors,
                            focusedBorderColor,
                            unfocusedBorderColor,
                            disabledBorderColor,
                            errorBorderColor,
                            focusedLeadingIconColor,
                            unfocusedLeadingIconColor,
                            disabledLeadingIconColor,
                            unfocusedLabelColor = stateOutlineColor,
                            focusedLabelColor = state.value.color(),
                            focusedPlaceholderColor = ThemeDefaults.colors().outline,
                            unfocusedPlaceholderColor = ThemeDefaults.colors().outline,
                            disabledPlaceholderColor = ThemeDefaults.colors().outline,
                            focusedSupportingTextColor = state.value.color(),
                            unfocusedSupportingTextColor = state.value.color(),
                            errorSupportingTextColor = state.value.color(),
                        )
                        OutlinedTextField(
                            value,
                            onChange,
                            modifier,
                            true,
                            false,
                            textStyle,
                            labelContent,
                            placeholderContent,
                            null,
                            trailingIcon,
                            null,
                            null,
                            supportingText,
                            isError,
                            VisualTransformation.None,
                            keyboardOptionsFinal,
                            keyboardActionsFinal,
                            singleLineFinal,
                            maxLinesFinal,
                            minLinesFinal,
                            interactionSource,
                            shape,
                            colors,
                        )
        }
}
