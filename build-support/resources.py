#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): prepares what the Android Gradle plugin would.

1. target/generated-sources/main-java: src/main/java less the files in excluded-sources.txt.
2. The AARs (copied by Maven, unzipped here): their classes.jar and libs/*.jar go into target/classes (the class path).
3. Debian's aapt2 compiles every AAR's res and src/main/res, links them (and src/main/assets)
   against the framework with the pinned ids of stable-ids.txt into target/aapt/resources.ap_, and writes R.java for
   the app's packages; each library gets its R from its own R.txt with the app's final ids.
4. com/android/tools/test_config.properties tells Robolectric where the resources are.
usage: resources.py <basedir> <targetdir>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
here = os.path.join(base, 'build-support')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.nordetra.fsapplication'
# Own packages that import an R class of their own: all are generated from the one table.
# PictureSelector and FlowLayout (stand-ins in stubs/, no resources of their own) are named the same way.
OWN_R_PACKAGES = ['com.telvalix.shrmt', 'com.telvalix.common', 'com.telvalix.umeng',
                  'com.hitomi.tilibrary', 'com.luck.picture.lib', 'com.zhy.view.flowlayout']


def run(cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        sys.exit('failed: ' + ' '.join(cmd[:3]) + ' ...')
    return r.stdout


def sync_sources():
    src = os.path.join(base, 'src/main/java')
    out = os.path.join(target, 'generated-sources/main-java')
    excluded = set()
    with open(os.path.join(here, 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line:
                excluded.add(line)
    wanted = set()
    for d, _, files in os.walk(src):
        for n in files:
            rel = os.path.relpath(os.path.join(d, n), src)
            if rel not in excluded and n.endswith(('.java', '.kt')):
                wanted.add(rel)
    for d, _, files in os.walk(out):
        for n in files:
            rel = os.path.relpath(os.path.join(d, n), out)
            if rel not in wanted:
                os.remove(os.path.join(d, n))
    for rel in wanted:
        s, t = os.path.join(src, rel), os.path.join(out, rel)
        if os.path.exists(t):
            if os.path.samefile(s, t):
                continue
            os.remove(t)
        os.makedirs(os.path.dirname(t), exist_ok=True)
        try:
            os.link(s, t)
        except OSError:
            shutil.copy2(s, t)


def aars():
    """Each AAR that Maven copied to target/aar-files, unzipped once to target/aars/<name>."""
    files, root = os.path.join(target, 'aar-files'), os.path.join(target, 'aars')
    dirs = []
    for n in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(root, n[:-len('.aar')])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, n)) as z:
                z.extractall(d + '.tmp')
            os.rename(d + '.tmp', d)
        dirs.append(d)
    return dirs


# AARs built against the support library name its classes; the class path holds their androidx
# successors. As Android's jetifier does, the names are rewritten in the class files' constant
# pools when the AARs are unpacked (only the classes below, and the annotations).
SUPPORT_NAMES = {
    'design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'v4/content/res/ResourcesCompat': 'androidx/core/content/res/ResourcesCompat',
    'v4/graphics/ColorUtils': 'androidx/core/graphics/ColorUtils',
    'v4/graphics/drawable/DrawableCompat': 'androidx/core/graphics/drawable/DrawableCompat',
    'v4/util/LongSparseArray': 'androidx/collection/LongSparseArray',
    'v4/util/LruCache': 'androidx/collection/LruCache',
    'v4/util/SimpleArrayMap': 'androidx/collection/SimpleArrayMap',
    'v4/view/AccessibilityDelegateCompat': 'androidx/core/view/AccessibilityDelegateCompat',
    'v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'v4/view/accessibility/AccessibilityNodeInfoCompat': 'androidx/core/view/accessibility/AccessibilityNodeInfoCompat',
    'v4/view/animation/PathInterpolatorCompat': 'androidx/core/view/animation/PathInterpolatorCompat',
    'v4/widget/ExploreByTouchHelper': 'androidx/customview/widget/ExploreByTouchHelper',
    'v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'v7/widget/AppCompatEditText': 'androidx/appcompat/widget/AppCompatEditText',
    'v7/widget/TintTypedArray': 'androidx/appcompat/widget/TintTypedArray',
    'v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
    'v7/widget/GridLayoutManager': 'androidx/recyclerview/widget/GridLayoutManager',
    'v7/widget/LinearLayoutManager': 'androidx/recyclerview/widget/LinearLayoutManager',
    'v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
SUPPORT_RE = re.compile(rb'android/support/(annotation/\w+|(?:%s)(?=[$;<]|$))' % b'|'.join(
    re.escape(k.encode()) for k in sorted(SUPPORT_NAMES, key=len, reverse=True)))


def jetify(data):
    """The class file with the support-library names of its constant pool rewritten."""
    if b'android/support/' not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], 'big')
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            raw = SUPPORT_RE.sub(lambda m: b'androidx/' + m.group(1) if m.group(1).startswith(b'annotation/')
                                 else SUPPORT_NAMES[m.group(1).decode()].encode(), data[i + 3:i + 3 + n])
            out += bytes([1]) + len(raw).to_bytes(2, 'big') + raw
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_classes():
    """Library classes into target/classes; everything else there (classes of an earlier
    compile, which may come from files since excluded) is removed, so each build starts clean."""
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    keep = set()
    for aar in aars():
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        stamp = os.path.join(aar, '.unpacked-androidx')  # renamed when the unpacking changes
        fresh = not os.path.exists(stamp)
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if not e.endswith('/') and (not e.startswith('META-INF/') or e.endswith('.kotlin_module')):
                            keep.add(os.path.normpath(e))
                            if fresh:
                                dest = os.path.join(classes, e)
                                os.makedirs(os.path.dirname(dest), exist_ok=True)
                                data = z.read(e)
                                with open(dest, 'wb') as f:
                                    f.write(jetify(data) if e.endswith('.class') else data)
        open(stamp, 'w').close()
    for d, _, files in os.walk(classes):
        for n in files:
            p = os.path.join(d, n)
            if os.path.relpath(p, classes) not in keep:
                os.remove(p)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def newest(path):
    t = os.path.getmtime(path)
    for d, _, files in os.walk(path):
        for n in files:
            t = max(t, os.path.getmtime(os.path.join(d, n)))
    return t


def compile_res(res_dir, out_zip):
    if os.path.exists(out_zip) and os.path.getmtime(out_zip) >= newest(res_dir):
        return
    if os.path.exists(out_zip):
        os.remove(out_zip)
    run(['aapt2', 'compile', '--dir', res_dir, '-o', out_zip])


def link():
    work = os.path.join(target, 'aapt')
    os.makedirs(work, exist_ok=True)
    overlays = []
    for aar in aars():
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            z = os.path.join(work, os.path.basename(aar) + '.zip')
            compile_res(res, z)
            overlays.append(z)
    app_res = os.path.join(base, 'src/main/res')
    if os.path.isdir(app_res):
        z = os.path.join(work, 'app.zip')
        compile_res(app_res, z)
        overlays.append(z)
    r_dir = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    symbols = os.path.join(work, 'R.txt')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '--auto-add-overlay', '--no-version-vectors', '--java', r_dir,
           '--extra-packages', ':'.join(OWN_R_PACKAGES), '--output-text-symbols', symbols,
           '-o', os.path.join(work, 'resources.ap_')]
    stable = os.path.join(here, 'stable-ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    for z in overlays:
        cmd += ['-R', z]
    if os.path.isdir(os.path.join(base, 'src/main/assets')):
        cmd += ['-A', os.path.join(base, 'src/main/assets')]
    run(cmd)
    values = {}
    for line in open(symbols, encoding='utf-8'):
        parts = line.split(' ', 3)
        values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    done = {APP_PACKAGE, *OWN_R_PACKAGES}
    for aar in aars():
        rtxt, man = os.path.join(aar, 'R.txt'), os.path.join(aar, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        pkg = manifest_package(man)
        if not pkg or pkg in done:
            continue
        done.add(pkg)
        by_type = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) < 4 or (parts[1], parts[2]) not in values:
                continue
            jtype, value = values[(parts[1], parts[2])]
            by_type.setdefault(parts[1], []).append(
                '    public static %s %s = %s;' % (jtype, parts[2], value))
        if not by_type:
            continue
        body = ['package %s;' % pkg, '', 'public final class R {']
        for t in sorted(by_type):
            body += ['  public static final class %s {' % t] + by_type[t] + ['  }']
        body.append('}')
        out = os.path.join(r_dir, pkg.replace('.', '/'))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('\n'.join(body) + '\n')


def robolectric_config():
    out = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_resources=%s\n' % os.path.join(base, 'src/main/res'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'aapt/resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


sync_sources()
unpack_classes()
link()
robolectric_config()
