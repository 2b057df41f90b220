package de.torledex.planetwild.android.ui

import androidx.compose.foundation.text.j_2
import androidx.compose.foundation.text.k_2
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.a_2
import app.helpers.ComposerHelper
import helpers.InteractionSources
import app.theme.AppTheme as ThemeDefaults
import app.theme.Dimens as ThemeSizes

/**
 * Outlined text field whose State (Empty, Focused, Valid or Error) is derived from isValid, focus
 * and text. That state colours the cursor, selection, borders, icons and supporting text.
 */
fun ValidatedTextField(
    text: String,
    label: String,
    hint: String?,
    onValueChange: (String) -> Unit,
    modifier: androidx.compose.ui.Modifier?,
    error: String?,
    keyboardOptions: k_2?,
    keyboardActions: j_2?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    isValid: Boolean,
    composer: Composer,
    `$changed`: Int,
    `$changed1`: Int,
    `$default`: Int
) {
    // Copied into vars because defaulted arguments are replaced further down.
    var singleLine = singleLine
    var maxLines = maxLines
    var minLines = minLines
    var isValid = isValid
    val composerImpl: ComposerImpl = composer.q(-414387042)
    // Compose change-tracking bits for each parameter
    var dirty = if ((`$changed` and 6) == 0) {
        (if (composerImpl.M(text)) 4 else 2) or `$changed`
    } else {
        `$changed`
    }
    if ((`$changed` and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.M(label)) 32 else 16)
    }
    if ((`$changed` and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.M(hint)) 256 else 128)
    }
    if ((`$changed` and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.l(onValueChange)) 2048 else 1024)
    }
    if ((`$changed` and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.M(modifier)) 16384 else 8192)
    }
    // error's bits are always forced to 0x30000, so error is never passed to M.
    var dirtyFull = 0x30000 or dirty
    // $default bits: 0x40 keyboardOptions, 0x80 keyboardActions, 0x100 singleLine, 0x200 maxLines,
    // 0x400 minLines, 0x800 isValid.
    val keyboardOptionsDefault = `$default` and 0x40
    if (keyboardOptionsDefault != 0) {
        // 0x1b0000 is 0x30000 plus 0x180000. It marks both error and a defaulted keyboardOptions
        // without probing either.
        dirtyFull = 0x1b0000 or dirty
    } else if ((0x180000 and `$changed`) == 0) {
        dirtyFull = dirtyFull or (if (composerImpl.M(keyboardOptions)) 1048576 else 524288)
    }
    val keyboardActionsDefault = `$default` and 0x80
    if (keyboardActionsDefault != 0) {
        dirtyFull = dirtyFull or 0xc00000
    } else if ((`$changed` and 0xc00000) == 0) {
        dirtyFull = dirtyFull or (if (composerImpl.M(keyboardActions)) 8388608 else 4194304)
    }
    val singleLineDefault = `$default` and 0x100
    if (singleLineDefault != 0) {
        dirtyFull = dirtyFull or 0x6000000
    } else if ((`$changed` and 0x6000000) == 0) {
        dirtyFull = dirtyFull or (if (composerImpl.c(singleLine)) 67108864 else 33554432)
    }
    if ((`$changed` and 0x30000000) == 0) {
        // A defaulted maxLines is never probed and always gets 268435456.
        dirtyFull = dirtyFull or (if ((`$default` and 0x200) == 0 && composerImpl.i(maxLines)) 536870912 else 268435456)
    }
    val minLinesDefault = `$default` and 0x400
    // minLines and isValid use the second flag word, with masks 0x6 and 0x30.
    var dirty1 = if (minLinesDefault != 0) {
        `$changed1` or 6
    } else if ((`$changed1` and 6) == 0) {
        `$changed1` or (if (composerImpl.i(minLines)) 4 else 2)
    } else {
        `$changed1`
    }
    val isValidDefault = `$default` and 0x800
    if (isValidDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((`$changed1` and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.c(isValid)) 32 else 16)
    }
    val errorValue: String?
    val keyboardOptionsValue: k_2?
    val keyboardActionsValue: j_2?
    if ((dirtyFull and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composerImpl.t()) {
        composerImpl.x()
        errorValue = error
        keyboardOptionsValue = keyboardOptions
        keyboardActionsValue = keyboardActions
    } else {
        composerImpl.s0()
        // With bit 0 of $changed set and d0() false, the caller's values are kept and no defaults
        // are applied.
        if ((`$changed` and 1) != 0 && !composerImpl.d0()) {
            composerImpl.x()
            errorValue = error
            keyboardOptionsValue = keyboardOptions
            keyboardActionsValue = keyboardActions
        } else {
            // Defaults: k_2.g, j_2.g, singleLine false, minLines 1, isValid false.
            keyboardOptionsValue = if (keyboardOptionsDefault != 0) k_2.g else keyboardOptions
            keyboardActionsValue = if (keyboardActionsDefault != 0) j_2.g else keyboardActions
            if (singleLineDefault != 0) {
                singleLine = false
            }
            if ((`$default` and 0x200) != 0) {
                // This has to follow the singleLine default because it reads it. With both
                // defaulted, maxLines becomes Int.MAX_VALUE; with singleLine = true and maxLines
                // defaulted, it becomes 1.
                maxLines = if (singleLine) 1 else Int.MAX_VALUE
            }
            if (minLinesDefault != 0) {
                minLines = 1
            }
            if (isValidDefault != 0) {
                isValid = false
            }
            errorValue = null
        }
        composerImpl.X()
        composerImpl.N(230616733)
        // The state holder is created once, starting at State.Empty, and stored. Later passes
        // reuse the stored object.
        var stateSlot = composerImpl.f()
        val emptySlot = Composer.Empty
        if (stateSlot === emptySlot) {
            stateSlot = androidx.compose.runtime.mutableStateOf(State.Empty, androidx.compose.runtime.structuralEqualityPolicy())
            composerImpl.F(stateSlot)
        }
        val state = stateSlot as MutableState<State>
        // An interaction source is created only when the slot is empty. Otherwise the stored one
        // is reused, so focus tracking survives recomposition.
        val interactionSlot = ComposerHelper.nextSlot(composerImpl, false, 230619062)
        val interactionSource = (if (interactionSlot === emptySlot) {
            InteractionSources.createInteractionSource(composerImpl)
        } else {
            interactionSlot
        }) as androidx.compose.foundation.interaction.j_2
        composerImpl.W(false)
        val isFocused: androidx.compose.runtime.U0_2 =
            androidx.compose.foundation.interaction.d_2.a(interactionSource, composerImpl, 6)
        // Precedence: isValid always wins. Next, unfocused and blank gives Empty, and focused
        // gives Focused unless the state is already Error. For example, typing "ab" while focused
        // shows Focused. Blurring shows Error, and refocusing keeps Error until isValid turns true
        // or the text is cleared while unfocused.
        state.setValue(
            if (isValid) {
                State.Valid
            } else if (!(isFocused.getValue() as Boolean) && text.isBlank()) {
                State.Empty
            } else if ((isFocused.getValue() as Boolean) && state.getValue() != State.Error) {
                State.Focused
            } else {
                State.Error
            }
        )
        val typography = ThemeDefaults.typography
        val materialTypography = androidx.compose.material3.I1_2(typography.bodyLarge, typography.bodySmall, 30207)
        val keyboardOptionsFinal = keyboardOptionsValue
        val keyboardActionsFinal = keyboardActionsValue
        val singleLineFinal = singleLine
        val maxLinesFinal = maxLines
        val minLinesFinal = minLines
        val errorFinal = errorValue
        MaterialThemeKt.a(
            null,
            null,
            materialTypography,
            a_2.c(1179570250, composerImpl, object : (Any?, Any?) -> Any? {
                override fun invoke(p1: Any?, p2: Any?): Any? {
                    val innerComposer = p1 as Composer
                    // The body runs unless bit 1 is set, bit 0 is clear and innerComposer.t()
                    // holds.
                    if (((p2 as Number).toInt() and 3) == 2 && innerComposer.t()) {
                        innerComposer.x()
                    } else {
                        innerComposer.N(-1359495761)
                        val callbackChanged = innerComposer.M(onValueChange)
                        var callbackSlot = innerComposer.f()
                        // Rebuilt only when onValueChange changes or nothing is stored yet.
                        // Otherwise the same callback instance, holding onValueChange and state,
                        // is passed to the field.
                        if (callbackChanged || callbackSlot === Composer.Empty) {
                            callbackSlot = TextFieldFocusCallback(onValueChange, state)
                            innerComposer.F(callbackSlot)
                        }
                        val onChange = callbackSlot as (String) -> Unit
                        innerComposer.E()
                        val textStyle = ThemeDefaults.typography.bodyLarge
                        val labelContent: ComposableLambdaImpl =
                            a_2.c(-422112412, innerComposer, TextFieldLabel(label))
                        innerComposer.N(-1359487408)
                        // A null hint means no placeholder slot at all.
                        val placeholderContent: ComposableLambdaImpl? = if (hint == null) {
                            null
                        } else {
                            a_2.c(-1476211090, innerComposer, TextFieldPlaceholder(hint))
                        }
                        innerComposer.E()
                        val trailingIcon: ComposableLambdaImpl =
                            a_2.c(-1746785727, innerComposer, TextFieldStateIcon(state))
                        val supportingText: ComposableLambdaImpl =
                            a_2.c(-1305768975, innerComposer, TextFieldSupportingText(errorFinal, state))
                        // The error look follows the derived state, not whether an error message
                        // was given.
                        val isError = state.getValue() == State.Error
                        val cornerSize: o.d_2 = ThemeSizes.cornerRadius
                        // All four corners use ThemeSizes.cornerRadius.
                        val shape = o.g_2(cornerSize, cornerSize, cornerSize, cornerSize)
                        val focusedTextColor = ThemeDefaults.colors(innerComposer).text
                        val unfocusedTextColor = ThemeDefaults.colors(innerComposer).text
                        val disabledTextColor = ThemeDefaults.colors(innerComposer).text
                        val focusedContainerColor = ThemeDefaults.colors(innerComposer).background
                        val unfocusedContainerColor = ThemeDefaults.colors(innerComposer).background
                        val disabledContainerColor = ThemeDefaults.colors(innerComposer).background
                        val cursorColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val errorCursorColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        // Both selection colours come from the current state colour; the second
                        // one is derived with 0.4f.
                        val selectionColors = androidx.compose.foundation.text.selection.I_2(
                            state.getValue().color_WaAFU9c(innerComposer, 0),
                            androidx.compose.ui.graphics.C_2.b(0.4f, state.getValue().color_WaAFU9c(innerComposer, 0))
                        )
                        val focusedBorderColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val unfocusedBorderColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val disabledBorderColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val errorBorderColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val focusedLeadingIconColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val unfocusedLeadingIconColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        val disabledLeadingIconColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                        // Neutral outline unless the field shows an error or a valid value
                        val stateOutlineColor: Long
                        // Empty and Focused use the theme outline. Error and Valid use their own
                        // state colour.
                        if (state.getValue() != State.Error && state.getValue() != State.Valid) {
                            innerComposer.N(-1359426637)
                            stateOutlineColor = ThemeDefaults.colors(innerComposer).outline
                            innerComposer.E()
                        } else {
                            innerComposer.N(-1359427435)
                            stateOutlineColor = state.getValue().color_WaAFU9c(innerComposer, 0)
                            innerComposer.E()
                        }
                        val colors: TextFieldColors = OutlinedTextFieldDefaults.d(
                            focusedTextColor,
                            unfocusedTextColor,
                            disabledTextColor,
                            focusedContainerColor,
                            unfocusedContainerColor,
                            disabledContainerColor,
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
                            stateOutlineColor,
                            state.getValue().color_WaAFU9c(innerComposer, 0),
                            ThemeDefaults.colors(innerComposer).outline,
                            ThemeDefaults.colors(innerComposer).outline,
                            ThemeDefaults.colors(innerComposer).outline,
                            state.getValue().color_WaAFU9c(innerComposer, 0),
                            state.getValue().color_WaAFU9c(innerComposer, 0),
                            state.getValue().color_WaAFU9c(innerComposer, 0),
                            innerComposer,
                            573022276,
                            4084
                        )
                        OutlinedTextFieldKt.b(
                            text,
                            onChange,
                            modifier,
                            false,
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
                            null,
                            keyboardOptionsFinal,
                            keyboardActionsFinal,
                            singleLineFinal,
                            maxLinesFinal,
                            minLinesFinal,
                            interactionSource,
                            shape,
                            colors,
                            innerComposer,
                            807075840,
                            384,
                            6,
                            19736
                        )
                    }
                    return Unit
                }
            }),
            composerImpl,
            3456,
            3
        )
    }
    // The restart lambda gets the resolved values, with defaults already applied, together with
    // the original $changed, $changed1 and $default flags.
    val endRestartGroup: androidx.compose.runtime.s0_2? = composerImpl.Y()
    if (endRestartGroup != null) {
        endRestartGroup.d = ValidatedTextFieldRestart(
            text,
            label,
            hint,
            onValueChange,
            modifier,
            errorValue,
            keyboardOptionsValue,
            keyboardActionsValue,
            singleLine,
            maxLines,
            minLines,
            isValid,
            `$changed`,
            `$changed1`,
            `$default`
        )
    }
}
