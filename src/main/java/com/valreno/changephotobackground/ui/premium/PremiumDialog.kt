/*
 * Offers a premium upgrade in a dialog that Back can close but an outside tap cannot. onCreate
 * casts the host activity to PremiumDialogActions. Tapping the agree layout calls becomePremium
 * and then closes the dialog. The binding exists only between onCreateView and onDestroyView.
 * onStart makes the window full width and as tall as its content.
 */
package com.valreno.changephotobackground.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.valreno.changephotobackground.databinding.FragmentPremiumBinding
import com.valreno.changephotobackground.ui.result.ResultActivity
import com.valreno.changephotobackground.util.listeners.setSafeClickListener

class PremiumDialog : DialogFragment() {
    private var _binding:FragmentPremiumBinding?=null
    private val binding get() = _binding!!
    private var callback : PremiumDialogActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A null activity leaves callback null, so a tap only closes the dialog. A
            // non-implementing host throws here.
            callback = activity as PremiumDialogActions?
        } catch (e:ClassCastException) {
            throw ClassCastException(
                ResultActivity::class.java.canonicalName + " must implement " + PremiumDialogActions::class.java.canonicalName
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        _binding = FragmentPremiumBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
    }

    public override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // This is set once the dialog exists, so taps outside it no longer close it while Back
        // still does.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.AgreeLayout.setSafeClickListener { _ ->
            callback?.becomePremium()
            // This does not throw when the activity state is already saved, but the dismissal may
            // be lost if that state is later restored.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): PremiumDialog {
            return PremiumDialog()
        }
    }
}
