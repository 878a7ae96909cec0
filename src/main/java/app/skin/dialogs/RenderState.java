/*
 * Holds what the 3D skin preview draws and how it is turned: one visibility flag per body part,
 * rotation angles about X, Y and Z, and box models for either the classic or the slim arm set. A
 * constructor picks the arm set once. rotateByDrag, the setRotation methods and hidePart change
 * the state between frames, and draw reads it on its next call, applying the rotation to the
 * modelview matrix before drawing each visible part.
 */
package app.skin.dialogs;

import javax.microedition.khronos.opengles.GL10;

public class RenderState {

    /**
     * Static, so one value is shared by every instance; only the two-argument constructor writes
     * it.
     */
    public static int skinVariant;

    /**
     * Passed unchanged to every model's draw call; no constructor here sets it, so it starts
     * false.
     */
    public boolean slimArms = false;

    /**
     * Every part starts visible; hidePart can clear a flag, and nothing in this class sets one
     * back.
     */
    public boolean showHead = true;
    public boolean showHat = true;
    public boolean showBody = true;
    public boolean showJacket = true;
    public boolean showLeftArm = true;
    public boolean showRightArm = true;
    public boolean showLeftSleeve = true;
    public boolean showRightSleeve = true;
    public boolean showLeftLeg = true;
    public boolean showRightLeg = true;
    public boolean showLeftLegOverlay = true;
    public boolean showRightLegOverlay = true;

    /**
     * Angles in degrees about X, Y and Z, which draw applies in that index order.
     */
    public float[] rotation = {0, 0, 0};
    /**
     * Per-axis increment; one drag event moves an axis by twice this value.
     */
    public float[] rotationStep = {5, 5, 5};

    /**
     * While set, SkinRenderer turns the model about the Y axis on every frame.
     */
    public boolean autoRotate = true;

    /**
     * The head, hat, body, jacket and leg models are built by both constructors.
     */
    public HeadBoxModel headModel;
    public HatBoxModel hatModel;
    public BodyModel bodyModel;
    public JacketModel jacketModel;
    public LeftLegOverlayModel leftLegOverlayModel;
    public RightLegOverlayModel rightLegOverlayModel;
    public LeftLegModel leftLegModel;
    public RightLegModel rightLegModel;

    // Classic arms
    public LeftArmModel leftArmModel;
    public RightArmModel rightArmModel;
    public LeftSleeveModel leftSleeveModel;
    public RightSleeveModel rightSleeveModel;

    // Slim arms
    public SlimLeftArmModel slimLeftArmModel;
    public SlimRightArmModel slimRightArmModel;
    public SlimLeftSleeveModel slimLeftSleeveModel;
    public SlimRightSleeveModel slimRightSleeveModel;

    /**
     * Exactly one arm set is created: true fills the four classic arm and sleeve fields, false
     * fills the four slim ones, and the other four stay null.
     */
    public RenderState(boolean classicArms) {
        if (classicArms) {
            headModel = new HeadBoxModel();
            hatModel = new HatBoxModel();
            bodyModel = new BodyModel();
            jacketModel = new JacketModel();
            leftArmModel = new LeftArmModel();
            rightArmModel = new RightArmModel();
            leftSleeveModel = new LeftSleeveModel();
            rightSleeveModel = new RightSleeveModel();
            leftLegModel = new LeftLegModel();
            rightLegModel = new RightLegModel();
            leftLegOverlayModel = new LeftLegOverlayModel();
            rightLegOverlayModel = new RightLegOverlayModel();
        } else {
            headModel = new HeadBoxModel();
            hatModel = new HatBoxModel();
            bodyModel = new BodyModel();
            jacketModel = new JacketModel();
            slimLeftArmModel = new SlimLeftArmModel();
            slimRightArmModel = new SlimRightArmModel();
            slimLeftSleeveModel = new SlimLeftSleeveModel();
            slimRightSleeveModel = new SlimRightSleeveModel();
            leftLegModel = new LeftLegModel();
            rightLegModel = new RightLegModel();
            leftLegOverlayModel = new LeftLegOverlayModel();
            rightLegOverlayModel = new RightLegOverlayModel();
        }
    }

    /**
     * Builds the same models as the one-argument constructor, but first stores variant in the
     * static skinVariant, which changes it for every instance.
     */
    public RenderState(boolean classicArms, int variant) {
        RenderState.skinVariant = variant;
        if (classicArms) {
            headModel = new HeadBoxModel();
            hatModel = new HatBoxModel();
            bodyModel = new BodyModel();
            jacketModel = new JacketModel();
            leftArmModel = new LeftArmModel();
            rightArmModel = new RightArmModel();
            leftSleeveModel = new LeftSleeveModel();
            rightSleeveModel = new RightSleeveModel();
            leftLegModel = new LeftLegModel();
            rightLegModel = new RightLegModel();
            leftLegOverlayModel = new LeftLegOverlayModel();
            rightLegOverlayModel = new RightLegOverlayModel();
        } else {
            headModel = new HeadBoxModel();
            hatModel = new HatBoxModel();
            bodyModel = new BodyModel();
            jacketModel = new JacketModel();
            slimLeftArmModel = new SlimLeftArmModel();
            slimRightArmModel = new SlimRightArmModel();
            slimLeftSleeveModel = new SlimLeftSleeveModel();
            slimRightSleeveModel = new SlimRightSleeveModel();
            leftLegModel = new LeftLegModel();
            rightLegModel = new RightLegModel();
            leftLegOverlayModel = new LeftLegOverlayModel();
            rightLegOverlayModel = new RightLegOverlayModel();
        }
    }

    /**
     * Once a delta's size reaches 1, only its sign matters. With step 5, dx = 3.2 adds 10 to the Y
     * angle, dx = 0.5 adds nothing, and dy = -1 takes 10 from the X angle.
     */
    public void rotateByDrag(float dx, float dy) {
        if (Math.abs(dx) >= 1) {
            rotation[1] += 2 * rotationStep[1] * Math.signum(dx);
        }
        if (Math.abs(dy) >= 1) {
            rotation[0] += 2 * rotationStep[0] * Math.signum(dy);
        }
    }

    /**
     * Sets the X angle outright, replacing any rotation built up by dragging.
     */
    public void setRotationX(int x) {
        rotation[0] = x;
    }

    public void setRotationY(int y) {
        rotation[1] = y;
    }

    /**
     * Clears only the flag of the matching part; a part with no branch here leaves every flag
     * unchanged.
     */
    public void hidePart(BodyPart part) {
        if (part == BodyPart.BODY) {
            this.showBody = false;
        }
        if (part == BodyPart.HAT) {
            this.showHat = false;
        }
        if (part == BodyPart.HEAD) {
            this.showHead = false;
        }
        if (part == BodyPart.JACKET) {
            this.showJacket = false;
        }
        if (part == BodyPart.LEFT_ARM) {
            this.showLeftArm = false;
        }
        if (part == BodyPart.RIGHT_ARM) {
            this.showRightArm = false;
        }
        if (part == BodyPart.LEFT_LEG) {
            this.showLeftLeg = false;
        }
        if (part == BodyPart.RIGHT_LEG) {
            this.showRightLeg = false;
        }
        if (part == BodyPart.LEFT_SLEEVE) {
            this.showLeftSleeve = false;
        }
        if (part == BodyPart.RIGHT_SLEEVE) {
            this.showRightSleeve = false;
        }
        if (part == BodyPart.LEFT_LEG_OVERLAY) {
            this.showLeftLegOverlay = false;
        }
        if (part == BodyPart.RIGHT_LEG_OVERLAY) {
            this.showRightLegOverlay = false;
        }
    }

    public void draw(GL10 gl) {
        // glRotatef multiplies onto the current modelview matrix, so the caller must reset that
        // matrix each frame or the angles add up across frames.
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // In fixed-function GL the last rotation issued acts first on the vertices, so Z is
        // applied before Y, and Y before X.
        gl.glRotatef(rotation[0], 1, 0, 0);
        gl.glRotatef(rotation[1], 0, 1, 0);
        gl.glRotatef(rotation[2], 0, 0, 1);

        // The base body, head and legs are drawn first, then the arm set with the hat and sleeves,
        // and the leg overlays and jacket last.
        if (showBody) {
            bodyModel.draw(gl, slimArms);
        }
        if (showHead) {
            headModel.draw(gl, slimArms);
        }
        if (showLeftLeg) {
            leftLegModel.draw(gl, slimArms);
        }
        if (showRightLeg) {
            rightLegModel.draw(gl, slimArms);
        }
        // Only the slim constructor sets slimRightArmModel, so a non-null value selects the slim
        // arms and sleeves; otherwise the classic fields are drawn.
        if (slimRightArmModel != null) {
            if (showLeftArm) {
                slimLeftArmModel.draw(gl, slimArms);
            }
            if (showRightArm) {
                slimRightArmModel.draw(gl, slimArms);
            }
            if (showHat) {
                hatModel.draw(gl, slimArms);
            }
            if (showLeftSleeve) {
                slimLeftSleeveModel.draw(gl, slimArms);
            }
            if (showRightSleeve) {
                slimRightSleeveModel.draw(gl, slimArms);
            }
        } else {
            if (showLeftArm) {
                leftArmModel.draw(gl, slimArms);
            }
            if (showRightArm) {
                rightArmModel.draw(gl, slimArms);
            }
            if (showHat) {
                hatModel.draw(gl, slimArms);
            }
            if (showLeftSleeve) {
                leftSleeveModel.draw(gl, slimArms);
            }
            if (showRightSleeve) {
                rightSleeveModel.draw(gl, slimArms);
            }
        }
        // The leg overlays and jacket are drawn the same way whichever arm set is in use.
        if (showLeftLegOverlay) {
            leftLegOverlayModel.draw(gl, slimArms);
        }
        if (showRightLegOverlay) {
            rightLegOverlayModel.draw(gl, slimArms);
        }
        if (showJacket) {
            jacketModel.draw(gl, slimArms);
        }
    }

}
