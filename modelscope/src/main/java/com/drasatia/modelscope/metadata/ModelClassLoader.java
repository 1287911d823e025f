/*
 * Loads the model's own classes from .class files stored under the directory that holds the model
 * file, and sends every other class name to the system loader. A model class is one whose name
 * starts with the model's package, which is the model name passed through NamingStandards. A class
 * name maps to a file path by turning its dots into separators, so "m.Cb" is read from
 * "<dir>/m/Cb.class". The last loader constructed is kept in a static field that findCallbackClass
 * uses.
 */
package com.drasatia.modelscope.metadata;

import com.drasatia.modelscope.model.MetadataLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * A class loader object that adds model classes to the system, loading them from the directory of the model file.
 */
public class ModelClassLoader extends ClassLoader
{
    private static ModelClassLoader instance;

    private String modelFilename;

    /**
     * Creates a new class loader operating for the model in the file specified.
     *
     * @param modelFilename name of the file holding the model code
     */
    public ModelClassLoader( String modelFilename )
    {
        this.modelFilename = modelFilename;
        // Each construction replaces the shared loader that findCallbackClass uses.
        instance = this;
    }

    protected Class findClass( String className ) throws ClassNotFoundException
    {
        byte[] bytecodes = getModelClass( className );
        if ( bytecodes == null ) {
            // getModelClass returns null for any failure while reading, including a missing file,
            // and that failure surfaces here.
            throw new ClassNotFoundException();
        }
        return super.defineClass( className, bytecodes, 0, bytecodes.length );
    }

    public synchronized Class loadClass( String className, boolean resolve ) throws ClassNotFoundException
    {
        // Classes this loader has already defined are returned first, since defining the same name
        // twice throws LinkageError.
        Class c = findLoadedClass( className );
        if ( c != null ) {
            return c;
        } else if ( isModelClass( className ) ) {
            c = findClass( className );
            if ( resolve ) {
                resolveClass( c );
            }
            return c;
        } else {
            // Non-model names skip parent delegation and go straight to the system class loader.
            return super.findSystemClass( className );
        }
    }

    private String getModelClassFilename( String className )
    {
        // A relative model filename is first resolved against the working directory before its
        // parent directory is taken.
        File parentDirectory = new File( modelFilename ).getAbsoluteFile().getParentFile();
        return parentDirectory.getAbsolutePath() + File.separatorChar
            + className.replace( '.', File.separatorChar ) + ".class";
    }

    private byte[] getModelClass( String className )
    {
        try {
            String filename = getModelClassFilename( className );
            FileInputStream f = new FileInputStream( filename );
            try ( BufferedInputStream b = new BufferedInputStream( f ) ) {
                ByteArrayOutputStream s = new ByteArrayOutputStream();
                // The file is read into memory one byte at a time until end of stream, which is
                // marked by -1.
                for ( int c = b.read(); c != -1; c = b.read() ) {
                    s.write( c );
                }
                return s.toByteArray();
            }
        } catch ( Exception e ) {
            return null;
        }
    }

    private boolean isModelClass( String fullClassName )
    {
        String packageName = NamingStandards.makeJavaName( MetadataLoader.getModelName() );
        // The trailing dot keeps package "ab" from matching a class such as "abc.X".
        return fullClassName.startsWith( packageName + "." );
    }

    public static Class findCallbackClass( String callbackObjectName ) throws ClassNotFoundException
    {
        String packageName = NamingStandards.makeJavaName( MetadataLoader.getModelName() );
        String name = NamingStandards.makeJavaName( callbackObjectName );
        String fullClassName = packageName + "." + name;
        // instance is null until the constructor or initialize has run.
        return instance.loadClass( fullClassName );
    }

    public static void initialize( String modelFilename )
    {
        instance = new ModelClassLoader( modelFilename );
    }
}
