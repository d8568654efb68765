/*
 * Shows a policy prompt that the user cannot dismiss and passes its buttons to the host activity.
 * onCreate casts the activity to PolicyDialogActions, onViewCreated wires the buttons to it, and
 * onStart sizes the window. Agree calls agreePolicy and then closes the dialog. View calls
 * viewPolicy and leaves the dialog open.
 */
package com.valreno.changephotobackground.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valreno.changephotobackground.databinding.FragmentPolicyBinding
import com.valreno.changephotobackground.ui.splash.SplashActivity
import com.valreno.changephotobackground.util.listeners.setSafeClickListener

class PolicyDialog : DialogFragment() {
    private var _binding:FragmentPolicyBinding?=null
    /**
     * This throws if read before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding get() = _binding!!
    private var callback : PolicyDialogActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A null activity leaves callback null, so taps only run the dismiss. A host that does
            // not implement the interface throws here.
            callback = activity as PolicyDialogActions?
        } catch (e:ClassCastException) {
            throw ClassCastException(
                SplashActivity::class.java.canonicalName + " must implement " + PolicyDialogActions::class.java.canonicalName
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps are ignored, so only the Agree button closes the dialog.
        isCancelable = false
        _binding = FragmentPolicyBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    public override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-width, content-height size takes effect
        // here.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.AgreeButton.setSafeClickListener { _ ->
            callback?.agreePolicy()
            dismiss()
        }
        binding.ViewButton.setSafeClickListener { _ ->
            callback?.viewPolicy()
        }
    }

    companion object {
        fun newInstance(): PolicyDialog {
            return PolicyDialog()
        }
    }
}
