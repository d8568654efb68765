/*
 * Asks the user to rate the app in a dialog that only its own two buttons can close. onCreate
 * casts the host activity to RateDialogActions. The animation starts once the view exists. Agree
 * calls rate and then closes the dialog, and the second button closes it without notifying the
 * host.
 */
package com.valreno.changephotobackground.ui.rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valreno.changephotobackground.databinding.FragmentRateBinding
import com.valreno.changephotobackground.ui.home.HomeActivity
import com.valreno.changephotobackground.util.listeners.setSafeClickListener

/**
 * Declared open, so subclasses may extend this dialog and override its lifecycle methods.
 */
open class RateDialog : DialogFragment() {
    private var _binding:FragmentRateBinding?=null
    private val binding get() = _binding!!
    private var callback : RateDialogActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A null activity leaves callback null, so Agree only closes the dialog. A
            // non-implementing host throws here.
            callback = activity as RateDialogActions?
        } catch (e:ClassCastException) {
            throw ClassCastException(
                HomeActivity::class.java.canonicalName + " must implement " + RateDialogActions::class.java.canonicalName
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = false
        _binding = FragmentRateBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    public override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation runs at 0.7 times normal speed and restarts each time the view is
        // recreated.
        binding.RateAnimation.speed = .7f; binding.RateAnimation.playAnimation()
        binding.AgreeButton.setSafeClickListener { _ ->
            callback?.rate()
            // Closing works even after the state is saved, so a late tap does not crash.
            dismissAllowingStateLoss()
        }
        binding.ViewButton.setSafeClickListener { _ ->
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): RateDialog {
            return RateDialog()
        }
    }
}
