/*
 * Inflates an anim XML resource into an Animation tree by walking the pull parser directly.
 * loadAnimation opens the parser, hands it to createAnimation and closes it whatever happens.
 * createAnimation reads the elements at one depth, recurses into each set to fill it, and builds
 * unknown element names by reflection in createCustom. Parse errors surface as
 * Resources.NotFoundException, carrying the resource id in hex.
 */
package com.dravetra.dynamicdialog.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Loads an anim resource like AnimationUtils does, but also knows elements named by the class of a
 * custom Animation (such as Rotate3dAnimation), which AnimationUtils cannot inflate. A custom class
 * needs a (Context, AttributeSet) constructor.
 */
public class AnimationLoader {

    public static Animation loadAnimation(Context context, int animRes) {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getAnimation(animRes);
            // The AttributeSet is a live view of the parser, so each constructor reads the
            // attributes of whichever element the parser is on at that moment.
            return createAnimation(context, parser, null, Xml.asAttributeSet(parser));
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException nfe = new Resources.NotFoundException(
                    "Can't load animation resource ID #0x" + Integer.toHexString(animRes));
            nfe.initCause(e);
            throw nfe;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    private static Animation createAnimation(Context c, XmlPullParser parser, AnimationSet parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        Animation anim = null;
        int type;
        int depth = parser.getDepth();
        // Loops until the end tag at the starting depth; end tags of nested elements are deeper
        // and do not stop it. After a nested set, the recursion leaves the parser on that set's
        // own end tag, one level deeper, so the outer loop goes on.
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("set")) {
                anim = new AnimationSet(c, attrs);
                createAnimation(c, parser, (AnimationSet) anim, attrs);
            } else if (name.equals("alpha")) {
                anim = new AlphaAnimation(c, attrs);
            } else if (name.equals("scale")) {
                anim = new ScaleAnimation(c, attrs);
            } else if (name.equals("rotate")) {
                anim = new RotateAnimation(c, attrs);
            } else if (name.equals("translate")) {
                anim = new TranslateAnimation(c, attrs);
            } else {
                anim = createCustom(c, name, attrs);
            }
            // Inside a set each element is added to it; at the top level only the last element
            // read is returned.
            if (parent != null) {
                parent.addAnimation(anim);
            }
        }
        return anim;
    }

    private static Animation createCustom(Context c, String className, AttributeSet attrs) {
        try {
            // The element name must be a fully qualified class name. A missing class, a class with
            // no (Context, AttributeSet) constructor, a constructor that throws, or a class that
            // is not an Animation all end in RuntimeException.
            return (Animation) Class.forName(className)
                    .getConstructor(Context.class, AttributeSet.class)
                    .newInstance(c, attrs);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new RuntimeException("Unknown animation name: " + className, e);
        }
    }
}
