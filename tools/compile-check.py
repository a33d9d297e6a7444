#!/usr/bin/env python3
"""compile-check.py [--apply] [PREFIX ...]   (after one `mvn -q -B generate-sources`)

Compiles (javac, fast, no Maven) every file that pom.xml's <excludes> do not keep out, plus the
excluded files under the given path prefixes (relative to src/main/java, e.g. com/baidu app/tts;
none = all excluded files). Drops the candidates that fail, again and again, until the rest compiles.
Prints which candidates compile, and the first errors of those that don't (full log:
target/compile-check.log). With --apply, pom.xml's <excludes> are rewritten without the
candidates that compile (one line a folder where a whole folder stays out, else one a file).
If a file that is NOT excluded fails, that is a regression: it is printed and nothing is applied.
"""
import os, re, subprocess, sys, fnmatch
args = sys.argv[1:]
apply = '--apply' in args
prefixes = [a.rstrip('/') for a in args if a != '--apply']
root = subprocess.check_output(['git', 'rev-parse', '--show-toplevel']).decode().strip()
os.chdir(root)
SRC = 'src/main/java'
if not os.path.exists('target/cp.txt') or os.path.getmtime('target/cp.txt') < os.path.getmtime('pom.xml'):
    subprocess.run('mvn -q -B -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null 2>&1 || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null', shell=True, check=True)
cp = [p for p in open('target/cp.txt').read().strip().split(':') if not p.endswith('.aar')]
cp = ':'.join(['target/classes'] + cp)
pom = open('pom.xml').read()
m = re.search(r'<excludes>(.*?)</excludes>', pom, re.S)
pats = re.findall(r'<exclude>([^<]+)</exclude>', m.group(1))
def java_files(d):
    out = []
    for dp, dn, fn in os.walk(d):
        out += [os.path.join(dp, f) for f in fn if f.endswith('.java')]
    return sorted(out)
def rel(f):
    for r in (SRC + '/', 'stubs/java/'):
        if f.startswith(r): return f[len(r):]
    return None
def excluded(r):
    for p in pats:
        if p.endswith('/**'):
            if r.startswith(p[:-2]): return True
        elif fnmatch.fnmatch(r, p): return True
    return False
allf = java_files(SRC) + java_files('stubs/java') + java_files('target/generated-sources/r')
base = [f for f in allf if not (rel(f) and excluded(rel(f)))]
cand = [f for f in allf if rel(f) and excluded(rel(f)) and f.startswith(SRC)
        and (not prefixes or any(rel(f) == p or rel(f).startswith(p + '/') for p in prefixes))]
cset = set(cand)
log = open('target/compile-check.log', 'w')
failed = {}
it = 0
while True:
    it += 1
    files = base + sorted(cset)
    open('target/cc-files.txt', 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '1000000',
                        '-d', 'target/cc-out', '-cp', cp, '@target/cc-files.txt'], capture_output=True, text=True)
    log.write('=== iteration %d (%d candidates)\n' % (it, len(cset)) + r.stderr)
    errs = {}
    for line in r.stderr.splitlines():
        mm = re.match(r'^(\S+\.java):\d+: error: (.*)', line)
        if mm: errs.setdefault(os.path.relpath(os.path.abspath(mm.group(1)), root), []).append(line)
    if r.returncode == 0: break
    bad_base = [f for f in errs if f not in cset]
    if bad_base:
        print('REGRESSION: files outside the candidates fail:')
        for f in bad_base: print('  ' + '\n  '.join(errs[f][:3]))
        sys.exit(2)
    if not errs:
        print(r.stderr[-3000:]); sys.exit(3)
    for f in errs:
        cset.discard(f)
    failed.update(errs)
ok = sorted(cset)
print('compile now: %d of %d candidates' % (len(ok), len(cand)))
for f in ok: print('  OK ' + rel(f))
notok = [f for f in cand if f not in cset]
print('still failing: %d (first error each; all in target/compile-check.log)' % len(notok))
for f in notok[:400]:
    e = failed.get(f)
    print('  -- ' + (e[0] if e else rel(f) + ' (needs a failing file)'))
if apply:
    exc = set(rel(f) for f in allf if rel(f) and f.startswith(SRC) and excluded(rel(f))) - set(rel(f) for f in ok)
    out = []
    def walk(r):
        d = os.path.join(SRC, r)
        fs = [rel(f) for f in java_files(d)]
        if fs and all(f in exc for f in fs) and not java_files(os.path.join('stubs/java', r)):
            out.append(r + '/**' if r else '**'); return
        for e in sorted(os.listdir(d)):
            p = os.path.join(d, e); rr = os.path.join(r, e) if r else e
            if os.path.isdir(p): walk(rr)
            elif e.endswith('.java') and rr in exc: out.append(rr)
    walk('')
    src_rel = [rel(f) for f in allf if f.startswith(SRC)]
    for p in pats:  # lines that keep out stubs only (no file of the tree under them) stay
        if not any((p.endswith('/**') and r.startswith(p[:-2])) or fnmatch.fnmatch(r, p) for r in src_rel):
            out.append(p)
    new = '\n'.join('            <exclude>%s</exclude>' % l for l in out)
    pom2 = pom[:m.start(1)] + '\n' + new + '\n          ' + pom[m.end(1):]
    open('pom.xml', 'w').write(pom2)
    print('pom.xml: %d exclude lines' % len(out))
