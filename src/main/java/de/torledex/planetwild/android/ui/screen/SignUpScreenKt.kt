package de.torledex.planetwild.android.ui.screen

import androidx.compose.runtime.G_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.v_2
import de.torledex.planetwild.android.di.MiscSingletonProvider
import de.torledex.planetwild.android.ui.NavigationTopBar
import de.torledex.planetwild.android.ui.TitledTopBar
import de.torledex.planetwild.auth.PollState
import kotlin.coroutines.EmptyCoroutineContext
import app.lambdas.SupplierStub
import resources.StringResources

fun SignUpContent(
    isLoading: Boolean,
    firstName: String,
    lastName: String,
    firstNameValid: Boolean,
    lastNameValid: Boolean,
    status: PollState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onCtaClick: () -> Unit,
    onErrorDismiss: () -> Unit,
    onUpClick: () -> Unit,
    composer: Composer,
    unchanged3: Int,
    unchanged4: Int
) {
    val composer = composer.q(-839885997)
    // Bit flags recording which parameters changed since the last composition.
    val unchanged =
        if (unchanged3 and 0x6 == 0) {
            // Each parameter owns three bits, with 0x4 for changed and 0x2 for same. Bits already
            // set in unchanged3 skip the comparison.
            if (composer.c(isLoading)) unchanged3 or 0x4 else unchanged3 or 0x2
        } else unchanged3
    val dirty =
        if (unchanged3 and 0x30 == 0) {
            if (composer.M(firstName)) unchanged or 0x20 else unchanged or 0x10
        } else unchanged
    val dirty2 =
        if (unchanged3 and 0x180 == 0) {
            if (composer.M(lastName)) dirty or 0x100 else dirty or 0x80
        } else dirty
    val dirty3 =
        if (unchanged3 and 0xc00 == 0) {
            if (composer.c(firstNameValid)) dirty2 or 0x800 else dirty2 or 0x400
        } else dirty2
    val dirty4 =
        if (unchanged3 and 0x6000 == 0) {
            if (composer.c(lastNameValid)) dirty3 or 0x4000 else dirty3 or 0x2000
        } else dirty3
    val dirty5 =
        if (unchanged3 and 0x30000 == 0) {
            if (composer.l(status)) dirty4 or 0x20000 else dirty4 or 0x10000
        } else dirty4
    val dirty6 =
        if (unchanged3 and 0x180000 == 0) {
            if (composer.l(onFirstNameChange)) dirty5 or 0x100000 else dirty5 or 0x80000
        } else dirty5
    val dirty7 =
        if (unchanged3 and 0xc00000 == 0) {
            if (composer.l(onLastNameChange)) dirty6 or 0x800000 else dirty6 or 0x400000
        } else dirty6
    val dirty8 =
        if (unchanged3 and 0x6000000 == 0) {
            if (composer.l(onCtaClick)) dirty7 or 0x4000000 else dirty7 or 0x2000000
        } else dirty7
    val dirty9 =
        if (unchanged3 and 0x30000000 == 0) {
            if (composer.l(onErrorDismiss)) dirty8 or 0x20000000 else dirty8 or 0x10000000
        } else dirty8
    // Ten slots fill unchanged3 up to 0x30000000, so onUpClick, the eleventh, starts over in
    // unchanged4.
    val dirty10 =
        if (unchanged4 and 0x6 == 0) {
            if (composer.l(onUpClick)) unchanged4 or 0x4 else unchanged4 or 0x2
        } else unchanged4

    // The same-bits of all ten slots sum to 0x12492492. The body is skipped only when every slot
    // reports unchanged and composer.t() agrees.
    if (dirty9 and 0x12492493 != 0x12492492 || dirty10 and 0x3 != 0x2 || !composer.t()) {
        // While loading, the title resource changes and the description is dropped.
        val title = if (isLoading) 2131821043 else 2131821042
        val description = if (isLoading) null else 2131230945
        // These flags come from PollState equality, so states other than the ones named leave them
        // false.
        val errorState = status == PollState.PollErrorState
        val loading = status == PollState.PollLoadingState
        val cta = status == PollState.PollLoadingState

        // While loading, the top bar shows only a title with no up button; otherwise its up button
        // calls onUpClick.
        val topBarContent = androidx.compose.runtime.internal.a_2.c(808633049, composer) { topBarComposer: Composer, changed: Int ->
            if (changed and 0x3 == 0x2 && topBarComposer.t()) {
                topBarComposer.x()
            } else if (isLoading) {
                topBarComposer.N(233493460)
                TitledTopBar(null, StringResources.stringResource(topBarComposer, 2131821049), 0L, null, topBarComposer, 0x0, 0xd)
                topBarComposer.E()
            } else {
                topBarComposer.N(233572882)
                val contentDescription = StringResources.stringResource(topBarComposer, 2131821049)
                NavigationTopBar(onUpClick, null, contentDescription, 0L, null, null, topBarComposer, 0x0, 0x3a)
                topBarComposer.E()
            }
        }

        // Shifts move change bits into NameEntryScreen's slots. For example, firstName's 0x30
        // becomes 0x6, and onFirstNameChange's 0x180000 becomes 0x30 after shr 15.
        val shr = dirty9 shr 0xf
        NameEntryScreen(
            firstName,
            lastName,
            firstNameValid,
            lastNameValid,
            2131821048,
            title,
            description,
            2131820580,
            errorState,
            loading,
            cta,
            onFirstNameChange,
            onLastNameChange,
            onCtaClick,
            onErrorDismiss,
            topBarContent,
            composer,
            dirty9 shr 0x3 and 0x1ffe,
            (shr and 0x70 or 0x30000) or (shr and 0x380) or (shr and 0x1c00) or (shr and 0xe000)
        )
    } else {
        composer.x()
    }
    // When Y() returns a scope, it gets a lambda that reruns SignUpContent with the same arguments
    // and change words.
    val scopeUpdate = composer.Y()
    if (scopeUpdate != null) {
        scopeUpdate.d = SignUpContentLambda(
            isLoading, firstName, lastName, firstNameValid, lastNameValid, status, onFirstNameChange, onLastNameChange, onCtaClick, onErrorDismiss, onUpClick, unchanged3, unchanged4
        )
    }
}

fun SignUpScreenPreview(composer: Composer, changed: Int) {
    val composer = composer.q(-1264895909)
    // A nonzero changed always runs the body; otherwise composer.t() decides whether to skip it.
    if (changed != 0 || !composer.t()) {
        val scopeValue = composer.f()
        // g_2.a_2.a marks an empty slot. Each value is created once and stored with F, so later
        // passes reuse it.
        val scope = (if (scopeValue == Composer.Empty) {
            v_2(G_2.h(EmptyCoroutineContext, composer)).also { composer.F(it) }
        } else scopeValue as v_2).c
        // Each remembered value sits in its own N…W(false) group, which keeps its slot separate.
        composer.N(1461712576)
        val firstValue = composer.f()
        val firstName = if (firstValue == Composer.Empty) {
            mutableStateOf("", structuralEqualityPolicy()).also { composer.F(it) }
        } else firstValue as MutableState<String>
        composer.W(false)
        composer.N(1461714176)
        val lastValue = composer.f()
        val lastName = if (lastValue == Composer.Empty) {
            mutableStateOf("", structuralEqualityPolicy()).also { composer.F(it) }
        } else lastValue as MutableState<String>
        composer.W(false)
        composer.N(1461715741)
        val statusValue = composer.f()
        val status = if (statusValue == Composer.Empty) {
            mutableStateOf<PollState>(PollState.PollIdleState, structuralEqualityPolicy()).also { composer.F(it) }
        } else statusValue as MutableState<PollState>
        composer.W(false)
        val value = firstName.value
        val value2 = lastName.value
        // A name counts as valid once it is non-blank, so whitespace-only input is invalid.
        val firstNameValid = !firstName.value.isBlank()
        val lastNameValid = !lastName.value.isBlank()
        val statusValue2 = status.value
        composer.N(1461725363)
        val firstChange = composer.f()
        val onFirstNameChange = if (firstChange == Composer.Empty) {
            // These handlers only capture the remembered state holders, so they are created once.
            StateUpdateFunction(firstName, 0).also { composer.F(it) }
        } else firstChange as (String) -> Unit
        composer.W(false)
        composer.N(1461726738)
        val lastChange = composer.f()
        val onLastNameChange = if (lastChange == Composer.Empty) {
            ValueHandler(lastName, 0).also { composer.F(it) }
        } else lastChange as (String) -> Unit
        composer.W(false)
        composer.N(1461728005)
        // The CTA handler captures scope, so it is rebuilt whenever composer.l(scope) reports a
        // change.
        val invalidated = composer.l(scope)
        val ctaChange = composer.f()
        val onCtaClick = if (invalidated || ctaChange == Composer.Empty) {
            SignUpPreviewLambda(scope, status).also { composer.F(it) }
        } else ctaChange as () -> Unit
        composer.W(false)
        composer.N(1461732835)
        val dismissValue = composer.f()
        val onErrorDismiss = if (dismissValue == Composer.Empty) {
            MiscSingletonProvider(5).also { composer.F(it) }
        } else dismissValue as () -> Unit
        composer.W(false)
        composer.N(1461733475)
        val upValue = composer.f()
        val onUpClick = if (upValue == Composer.Empty) {
            SupplierStub(4).also { composer.F(it) }
        } else upValue as () -> Unit
        composer.W(false)

        // 0x30d80006 and 0x6 prefill the slots of isLoading, both name handlers, onErrorDismiss
        // and onUpClick, so SignUpContent never compares them.
        SignUpContent(true, value, value2, firstNameValid, lastNameValid, statusValue2, onFirstNameChange, onLastNameChange, onCtaClick, onErrorDismiss, onUpClick, composer, 0x30d80006, 0x6)
    } else {
        composer.x()
    }
    val scopeUpdate = composer.Y()
    if (scopeUpdate != null) {
        // Recomposition reruns the preview with the same changed value.
        scopeUpdate.d = SwitchScreenComposable(changed, 1)
    }
}
