/*
 * Shows a screen with window and door presets, bound through DimensionsViewBinder. Tapping either
 * opens ObjectDimensionsFragment for that object type.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bosch.ptmt.measrOn.R
import util.io.CommonUtils.Companion.fragmentBinding

class DefaultObjectDimensionsFragment : Fragment(R.layout.layout_default_object_dimensions) {
    private val binding by fragmentBinding(DimensionsViewBinder)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutWindow.setOnClickListener {
            showFragment(ObjectDimensionsFragment(), "window")
        }

        binding.layoutDoor.setOnClickListener {
            showFragment(ObjectDimensionsFragment(), "door")
        }
    }

    /**
     * The type goes into the "ObjectType" argument before commit. The new fragment replaces the
     * container's content and joins the back stack, so Back returns here.
     */
    fun showFragment(fragment: ObjectDimensionsFragment, objectType: String) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        fragment.arguments = Bundle().apply {
            putString("ObjectType", objectType)
        }
        transaction.replace(R.id.lyt_default_object_dimension, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

}
