/*
 * Keeps one step-create fragment for each constraint type and looks it up by type.
 * initialStepCreateGeometryConstraintFragment must run with the activity's fragment manager before
 * either find method is used. It walks three parallel arrays, adds each fragment to the
 * full-screen container already hidden within a single transaction, and records the fragment and a
 * class for its type in two maps. Callers later fetch the fragment for a type and show it
 * themselves, and both find methods return null for a type that was never registered.
 */
package com.velvotia.handpaintcad.UI;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintDiameterStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintEqualStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintFixPointOnObjectStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintLengthStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintLineAngleStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintLineHorizontalStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintLineVerticalStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintLockStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintParallelStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintPerpendicularStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintPointCoincidentStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintPointToEdgeDistanceStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintRadiusStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintSymmetryPointPointPointStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintSymmetryStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintTangentStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintTwoLineAngleStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintXConstantDistanceToOriginStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintXYConstantDistanceToOriginStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintYConstantDistanceToOriginStepCreateFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragment;
import com.velvotia.handpaintcad.R;

import java.util.HashMap;
import java.util.Map;

public class GeometryConstraintUIManager {
    /**
     * Maps each type to its fragment instance. Only the init method fills it, so it stays empty
     * until that method runs.
     */
    private final Map<GeometryConstraintType, StepCreateGeometryConstraintFragment> mGeometryConstraintFragmentMap = new HashMap<GeometryConstraintType, StepCreateGeometryConstraintFragment>();
    /**
     * Maps each type to a class, filled from the classes array in the same pass as the fragment
     * map.
     */
    private final Map<GeometryConstraintType, Class<?>> mGeometryConstraintTypeClassMap = new HashMap<GeometryConstraintType, Class<?>>();

    public void initialStepCreateGeometryConstraintFragment(FragmentManager fragmentManager){
        // The three arrays are matched by index, so entry i of each belongs together, and adding a
        // type means adding a fragment and a class at the same position. The loop runs over this
        // array's length, so a shorter fragments or classes array would throw
        // ArrayIndexOutOfBoundsException.
        GeometryConstraintType[] geometryConstraintTypes = new GeometryConstraintType[]{
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Auto,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Coincident,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_FixPointObject,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_VerticalConstraint,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_HorizontalConstraint,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Parallel,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Perpenducal,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Tagent,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Equal,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToEdge,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_SymmetryTwoPointToPoint,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Block,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXYDistanceToOrigin,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXDistance,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstYDistance,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstLength,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDistance,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstRadius,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDiameter,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfLine,
                GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstAngleOfTwoLine
        };
        // Each entry is a separate new instance even where two types use the same fragment class:
        // Auto and Coincident each get their own point-coincident fragment, so the map holds two
        // distinct objects for them.
        StepCreateGeometryConstraintFragment[] fragments = new StepCreateGeometryConstraintFragment[]{
                GeometryConstraintPointCoincidentStepCreateFragment.newInstance("",""),
                GeometryConstraintPointCoincidentStepCreateFragment.newInstance("",""),
                GeometryConstraintFixPointOnObjectStepCreateFragment.newInstance("",""),
                GeometryConstraintLineVerticalStepCreateFragment.newInstance("",""),
                GeometryConstraintLineHorizontalStepCreateFragment.newInstance("",""),
                GeometryConstraintParallelStepCreateFragment.newInstance("",""),
                GeometryConstraintPerpendicularStepCreateFragment.newInstance("",""),
                GeometryConstraintTangentStepCreateFragment.newInstance("",""),
                GeometryConstraintEqualStepCreateFragment.newInstance("",""),
                GeometryConstraintSymmetryStepCreateFragment.newInstance("",""),
                GeometryConstraintSymmetryPointPointPointStepCreateFragment.newInstance("",""),
                GeometryConstraintLockStepCreateFragment.newInstance("",""),
                GeometryConstraintXYConstantDistanceToOriginStepCreateFragment.newInstance("",""),
                GeometryConstraintXConstantDistanceToOriginStepCreateFragment.newInstance("",""),
                GeometryConstraintYConstantDistanceToOriginStepCreateFragment.newInstance("",""),
                GeometryConstraintLengthStepCreateFragment.newInstance("",""),
                GeometryConstraintPointToEdgeDistanceStepCreateFragment.newInstance("",""),
                GeometryConstraintRadiusStepCreateFragment.newInstance("",""),
                GeometryConstraintDiameterStepCreateFragment.newInstance("",""),
                GeometryConstraintLineAngleStepCreateFragment.newInstance("",""),
                GeometryConstraintTwoLineAngleStepCreateFragment.newInstance("","")
        };
        // Holds one class per type, at the same index as that type.
        Class<?>[] classes = new Class<?>[]{
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        };

        // A single transaction adds and hides all fragments together, so none of them appears on
        // screen when it is attached.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for(int index = 0; index < geometryConstraintTypes.length; index++) {
            // All fragments share the fullscreen_content container; hiding each one right after
            // adding it keeps it invisible until a caller shows the one it needs.
            fragmentTransaction.add(R.id.fullscreen_content, fragments[index]);
            fragmentTransaction.hide(fragments[index]);

            // put overwrites existing entries, so a second call of this method would replace every
            // map entry with new instances while the earlier fragments stay added to the
            // container.
            mGeometryConstraintFragmentMap.put(geometryConstraintTypes[index], fragments[index]);
            mGeometryConstraintTypeClassMap.put(geometryConstraintTypes[index], classes[index]);
        }
        // commit schedules the transaction rather than running it at once, so the fragments are
        // attached on a later pass of the main thread, although the maps are already filled when
        // this method returns.
        fragmentTransaction.commit();
    }

    /**
     * This is a plain map lookup, which yields null when the type has no entry or was registered
     * with a null class.
     */
    public Class<?> findStepCreateGeometryConstraintEditClass(GeometryConstraintType geometryConstraintType) {
        return mGeometryConstraintTypeClassMap.get(geometryConstraintType);
    }

    /**
     * Returns the single instance created at init rather than a new one, so any state a use leaves
     * in the fragment is still there on the next lookup.
     */
    public StepCreateGeometryConstraintFragment findStepCreateGeometryConstraintFragment(GeometryConstraintType geometryConstraintType) {
        return mGeometryConstraintFragmentMap.get(geometryConstraintType);
    }

}
